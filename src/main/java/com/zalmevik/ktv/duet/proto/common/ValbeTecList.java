/*
 * Holds a repeated list of OneValbeTec messages under protobuf field 4 and converts it to and from
 * the protobuf wire format. The immutable message keeps that list plus unknown fields and caches
 * its size, hash and initialized state. It is produced either by the stream-parsing constructor
 * through PARSER or by Builder.buildPartial. The Builder keeps the list in one of two modes: as a
 * plain list whose ownership is tracked in bitField0_ (copy-on-write), or inside a
 * RepeatedFieldBuilderV3, and never both at once. Many methods first ask PatchProxy for a
 * replacement result and run their own body only when the PatchProxyResult.class sentinel comes
 * back.
 */
package com.zalmevik.ktv.duet.proto.common;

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

public final class ValbeTecList extends GeneratedMessageV3 implements ValbeTecListOrBuilder {
    /**
     * writeTo and getSerializedSize encode elements under this number. The parsing constructor
     * matches it as tag 34, which is 4 shifted left three bits (32) plus wire type 2.
     */
    public static final int PICK_MUSICS_FIELD_NUMBER = 4;
    public static final long serialVersionUID = 0L;
    /**
     * Shared empty message whose list is Collections.emptyList(). toBuilder and Builder.mergeFrom
     * compare against it by identity to skip all work.
     */
    public static final ValbeTecList DEFAULT_INSTANCE = new ValbeTecList();
    /**
     * Every parse entry point in this class ends in parsePartialFrom. It hands the stream to the
     * private parsing constructor, whose errors carry the partly read message.
     */
    public static final Parser<ValbeTecList> PARSER = new AbstractParser<ValbeTecList>() {

        @Override
        public ValbeTecList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // PatchProxy receives the arguments and a method key. Any result other than the
            // PatchProxyResult.class sentinel is returned in place of a parsed message.
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList) proxy;
            }
            return new ValbeTecList(input, extensionRegistry);
        }
    };
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false. Both
     * constructors in this class set -1.
     */
    public byte memoizedIsInitialized;
    /**
     * Elements in wire order. After construction this holds an empty or unmodifiable list, and the
     * message methods only read it.
     */
    public List<OneValbeTec> pickMusics_;

    public static ValbeTecList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.valbeTecListDescriptor;
    }

    /**
     * Starts from DEFAULT_INSTANCE.toBuilder(), which for the default instance returns a fresh
     * empty Builder without any merge.
     */
    public static ValbeTecList.Builder newBuilder() {
        Object proxy;
        if ((proxy = PatchProxy.apply(null, null, ValbeTecList.class, "22")) == PatchProxyResult.class) {
            return DEFAULT_INSTANCE.toBuilder();
        }
        return (ValbeTecList.Builder) proxy;
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on the same stream. IOException from the stream is rethrown as is.
     */
    public static ValbeTecList parseDelimitedFrom(InputStream input) throws IOException {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(input, null, ValbeTecList.class, "17")) == PatchProxyResult.class) {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * Delegates to PARSER; malformed bytes surface as InvalidProtocolBufferException.
     */
    public static ValbeTecList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(data, null, ValbeTecList.class, "9")) == PatchProxyResult.class) {
            return PARSER.parseFrom(data);
        }
        return (ValbeTecList) proxy;
    }

    public static Parser<ValbeTecList> parser() {
        return PARSER;
    }

    /**
     * Two ValbeTecList objects are equal when their lists match position by position and their
     * unknown fields match, so [a, b] and [b, a] differ. Any other object type falls back to the
     * superclass comparison.
     */
    public boolean equals(Object obj) {
        Object proxy;
        boolean equals;
        if ((proxy = PatchProxy.applyOneRefs(obj, this, ValbeTecList.class, "7")) != PatchProxyResult.class) {
            return ((Boolean) proxy).booleanValue();
        } else if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof ValbeTecList)) {
                return super.equals(obj);
            }
            ValbeTecList other = (ValbeTecList) obj;
            if (getPickMusicsList().equals(other.getPickMusicsList())) {
                equals = true;
            } else {
                equals = false;
            }
            // Unknown fields take part, so two messages with the same elements but different
            // preserved unrecognized fields are not equal.
            return equals && this.unknownFields.equals(other.unknownFields);
        }
    }

    @Override
    public Parser<ValbeTecList> getParserForType() {
        return PARSER;
    }

    @Override
    public OneValbeTec getPickMusics(int index) {
        // The isSupport check comes first so the index is only boxed when PatchProxy reports
        // support for this class.
        if (PatchProxy.isSupport(ValbeTecList.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (OneValbeTec) proxy;
            }
        }
        // An index outside 0 to size-1 throws IndexOutOfBoundsException from List.get.
        return this.pickMusics_.get(index);
    }

    @Override
    public int getPickMusicsCount() {
        Object proxy = PatchProxy.apply(null, this, ValbeTecList.class, "2");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        return this.pickMusics_.size();
    }

    @Override
    public List<OneValbeTec> getPickMusicsList() {
        // Returns the stored list without copying, so callers must treat it as read-only.
        return this.pickMusics_;
    }

    @Override
    public OneValbeTecOrBuilder getPickMusicsOrBuilder(int index) {
        if (PatchProxy.isSupport(ValbeTecList.class)) {
            Object proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (OneValbeTecOrBuilder) proxy;
            }
        }
        return this.pickMusics_.get(index);
    }

    @Override
    public List<? extends OneValbeTecOrBuilder> getPickMusicsOrBuilderList() {
        // Same list object as getPickMusicsList, exposed through the OrBuilder element type.
        return this.pickMusics_;
    }

    @Override
    public int getSerializedSize() {
        Object proxy;
        if ((proxy = PatchProxy.apply(null, this, ValbeTecList.class, "6")) != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        int i = this.memoizedSize;
        // -1 means not yet computed. Caching is sound because a built message's list and unknown
        // fields do not change.
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (int index = 0; index < this.pickMusics_.size(); index++) {
            // Each element costs the one-byte field-4 tag, a varint length and its own bytes. For
            // example, elements of 3 and 200 bytes give (1+1+3) + (1+2+200) = 208, because 200
            // needs a two-byte varint; unknown-field bytes are then added.
            size += CodedOutputStream.computeMessageSize(4, this.pickMusics_.get(index));
        }
        int size2 = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = size2;
        return size2;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int hashCode() {
        Object proxy;
        if ((proxy = PatchProxy.apply(null, this, ValbeTecList.class, "8")) != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        int i = this.memoizedHashCode;
        // 0 marks "not computed", so a hash that happens to compute to 0 is simply recomputed on
        // every call.
        if (i != 0) {
            return i;
        }
        // With descriptor hash D, list hash L and unknown-field hash U, a non-empty list gives
        // ((((779 + D) * 37 + 4) * 53) + L) * 29 + U. An empty list skips the middle step, giving
        // (779 + D) * 29 + U.
        int hash = 779 + getDescriptor().hashCode();
        if (getPickMusicsCount() > 0) {
            hash = (((hash * 37) + 4) * 53) + getPickMusicsList().hashCode();
        }
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxy;
        if ((proxy = PatchProxy.apply(null, this, ValbeTecList.class, "1")) != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxy;
        }
        // Binds the reflection accessor table to this class and its Builder before returning it;
        // reflective getField and setField calls depend on that binding.
        return HisenseCommonProto.valbeTecListFieldAccessorTable.ensureFieldAccessorsInitialized(ValbeTecList.class, ValbeTecList.Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields to check, so the first call turns the -1 cache into 1 and
        // returns true. Only a stored 0 returns false, and no code here stores 0.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // When PatchProxy reports that it handled the call, nothing is written here.
        if (PatchProxy.applyVoidOneRefs(output, this, ValbeTecList.class, "5")) {
            return;
        }
        // Elements go out in list order as length-delimited field 4, followed by the preserved
        // unknown fields. This matches the byte count getSerializedSize computes.
        for (int i = 0; i < this.pickMusics_.size(); i++) {
            output.writeMessage(4, this.pickMusics_.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public ValbeTecList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public ValbeTecList.Builder newBuilderForType() {
        Object proxy = PatchProxy.apply(null, this, ValbeTecList.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (ValbeTecList.Builder) proxy;
        }
        return newBuilder();
    }

    @Override
    public ValbeTecList.Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, ValbeTecList.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (ValbeTecList.Builder) proxy;
        }
        // The default instance gets a plain empty builder. Any other message is merged into a new
        // builder, which at first shares the message's list instead of copying it (see
        // Builder.mergeFrom).
        return this == DEFAULT_INSTANCE ? new ValbeTecList.Builder() : new ValbeTecList.Builder().mergeFrom(this);
    }

    /**
     * Yields an empty message. DEFAULT_INSTANCE uses it, and the parsing constructor runs it first
     * so the list starts as the shared empty list.
     */
    public ValbeTecList() {
        this.memoizedIsInitialized = -1;
        this.pickMusics_ = Collections.emptyList();
    }

    /**
     * Produces an empty builder and merges the prototype into it, so the builder starts sharing
     * the prototype's list until its first edit.
     */
    public static ValbeTecList.Builder newBuilder(ValbeTecList prototype) {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(prototype, null, ValbeTecList.class, "23")) == PatchProxyResult.class) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        return (ValbeTecList.Builder) proxy;
    }

    /**
     * The registry is passed down to nested element parsing; it does not change how field 4 is
     * read.
     */
    public static ValbeTecList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy;
        if ((proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecList.class, "10")) == PatchProxyResult.class) {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * ByteString input. A truncated or malformed encoding throws InvalidProtocolBufferException.
     */
    public static ValbeTecList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(data, null, ValbeTecList.class, "11")) == PatchProxyResult.class) {
            return PARSER.parseFrom(data);
        }
        return (ValbeTecList) proxy;
    }

    public static ValbeTecList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy;
        if ((proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecList.class, "12")) == PatchProxyResult.class) {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * Byte-array input; the whole array must hold exactly one message.
     */
    public static ValbeTecList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(data, null, ValbeTecList.class, "13")) == PatchProxyResult.class) {
            return PARSER.parseFrom(data);
        }
        return (ValbeTecList) proxy;
    }

    public static ValbeTecList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxy;
        if ((proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ValbeTecList.class, "14")) == PatchProxyResult.class) {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * parseWithIOException rethrows an IOException raised by the stream itself instead of wrapping
     * it, and reads until the stream ends.
     */
    public static ValbeTecList parseFrom(InputStream input) throws IOException {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(input, null, ValbeTecList.class, "15")) == PatchProxyResult.class) {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * Same as the InputStream overload, with the registry passed on to nested reads.
     */
    public static ValbeTecList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy;
        if ((proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecList.class, "16")) == PatchProxyResult.class) {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * Length-prefixed read with a registry, pairing with the one-argument parseDelimitedFrom.
     */
    public static ValbeTecList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy;
        if ((proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecList.class, "18")) == PatchProxyResult.class) {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * Reads from an already positioned CodedInputStream until it reports tag 0.
     */
    public static ValbeTecList parseFrom(CodedInputStream input) throws IOException {
        Object proxy;
        if ((proxy = PatchProxy.applyOneRefs(input, null, ValbeTecList.class, "19")) == PatchProxyResult.class) {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        return (ValbeTecList) proxy;
    }

    public static ValbeTecList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxy;
        if ((proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ValbeTecList.class, "20")) == PatchProxyResult.class) {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        return (ValbeTecList) proxy;
    }

    /**
     * Used only by Builder.buildPartial, which assigns pickMusics_ right afterwards. The
     * superclass constructor takes the builder's unknown fields.
     */
    private ValbeTecList(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Loops over tags until tag 0 (end of input) or until parseUnknownFieldProto3 returns false.
     * Each tag-34 record is parsed as one OneValbeTec and appended, and any other tag is kept in
     * unknownFields so it survives reserialization.
     */
    private ValbeTecList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null because it is handed to every nested readMessage call.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Records whether pickMusics_ has been swapped for a private ArrayList. A message with no
        // field-4 records therefore never allocates a list.
        boolean mutable_bitField0_ = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // field 4, length-delimited
                        if (tag == 34) {
                            // The first matching record replaces the shared empty list with a new
                            // ArrayList; later records append to it.
                            if (!(mutable_bitField0_ & true)) {
                                this.pickMusics_ = new ArrayList();
                                mutable_bitField0_ |= true;
                            }
                            this.pickMusics_.add((OneValbeTec) input.readMessage(OneValbeTec.parser(), extensionRegistry));
                        } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    } else {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message, so Builder.mergeFrom can still keep the
                    // elements read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other stream failures are wrapped so callers only see
                    // InvalidProtocolBufferException, again carrying the partial message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable e) {
                // Runs for any failure, after the inner catches have attached this message. It
                // freezes the list and unknown fields exactly as the normal exit does, so the
                // partial message handed out is already read-only.
                if (mutable_bitField0_ & true) {
                    this.pickMusics_ = Collections.unmodifiableList(this.pickMusics_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw e;
            }
        }
        // Normal exit: only a privately created list needs wrapping; an empty result keeps the
        // shared empty list.
        if (mutable_bitField0_ & true) {
            this.pickMusics_ = Collections.unmodifiableList(this.pickMusics_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    /**
     * Mutable counterpart of the message. While pickMusicsBuilder_ is null, every list method
     * works on pickMusics_. Once getPickMusicsFieldBuilder creates it, pickMusics_ is null and
     * every method goes through the field builder.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ValbeTecList.Builder> implements ValbeTecListOrBuilder {
        /**
         * Bit value 1 set means pickMusics_ is an ArrayList this builder owns and may change in
         * place. Clear means the list may be shared (the empty list, another message's list, or
         * one handed to a built message). Clearing uses & -2, which turns 1 into 0 and leaves
         * other bits alone.
         */
        public int bitField0_;
        /**
         * Created lazily; once present it owns all element data and pickMusics_ is null.
         */
        public RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> pickMusicsBuilder_;
        public List<OneValbeTec> pickMusics_ = Collections.emptyList();

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.valbeTecListDescriptor;
        }

        /**
         * Moves the current list into a RepeatedFieldBuilderV3 and passes the ownership bit so it
         * knows whether it may reuse the list. pickMusics_ is then nulled so the list has a single
         * owner. getPickMusicsBuilder, addPickMusicsBuilder and getPickMusicsBuilderList all
         * switch the builder into this mode.
         */
        public final RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> getPickMusicsFieldBuilder() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "35")) != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) proxy;
            }
            if (this.pickMusicsBuilder_ == null) {
                this.pickMusicsBuilder_ = new RepeatedFieldBuilderV3<>(this.pickMusics_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
                this.pickMusics_ = null;
            }
            return this.pickMusicsBuilder_;
        }

        /**
         * Creates the field builder at construction only when the library flag
         * alwaysUseFieldBuilders is set; otherwise the builder starts in list mode.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ValbeTecList.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getPickMusicsFieldBuilder();
            }
        }

        @Override
        public ValbeTecList.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, ValbeTecList.Builder.class, "12");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            return (ValbeTecList.Builder) super.addRepeatedField(field, value);
        }

        /**
         * In list mode, null is rejected up front; a shared list is copied first, the value is
         * appended, and onChanged notifies a parent builder if there is one. In field-builder mode
         * the append is delegated.
         */
        public ValbeTecList.Builder addPickMusics(OneValbeTec value) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(value, this, ValbeTecList.Builder.class, "22")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensurePickMusicsIsMutable();
                this.pickMusics_.add(value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(value);
            }
            return this;
        }

        /**
         * Insertion follows List.add(int, E): with two elements, indexes 0, 1 and 2 are accepted
         * and 3 throws IndexOutOfBoundsException.
         */
        public ValbeTecList.Builder addPickMusics(int index, OneValbeTec value) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, ValbeTecList.Builder.class, "23")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensurePickMusicsIsMutable();
                this.pickMusics_.add(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built at call time, so later edits to that builder do not reach this
         * list.
         */
        public ValbeTecList.Builder addPickMusics(OneValbeTec.Builder builderForValue) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(builderForValue, this, ValbeTecList.Builder.class, "24")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePickMusicsIsMutable();
                this.pickMusics_.add(builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Built immediately like the one-argument overload, then inserted at index with the same
         * bounds as List.add(int, E).
         */
        public ValbeTecList.Builder addPickMusics(int index, OneValbeTec.Builder builderForValue) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, ValbeTecList.Builder.class, "25")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePickMusicsIsMutable();
                this.pickMusics_.add(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * In list mode there is one copy-on-write check, then the library helper appends every
         * element of the Iterable, and onChanged fires once for the whole batch.
         */
        public ValbeTecList.Builder addAllPickMusics(Iterable<? extends OneValbeTec> values) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(values, this, ValbeTecList.Builder.class, "26")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePickMusicsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.pickMusics_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        /**
         * List mode returns to the shared empty list and drops the ownership bit, so the next add
         * allocates a fresh ArrayList instead of mutating anything shared.
         */
        public ValbeTecList.Builder clearPickMusics() {
            Object proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "27");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.pickMusics_ = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Even a removal first copies a shared list, so a list held by a built message or adopted
         * from another message is not changed in place.
         */
        public ValbeTecList.Builder removePickMusics(int index) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.Builder.class, "28")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePickMusicsIsMutable();
                this.pickMusics_.remove(index);
                onChanged();
            } else {
                repeatedFieldBuilderV3.remove(index);
            }
            return this;
        }

        /**
         * Returns an editable builder for an existing element. This forces field-builder mode, and
         * edits through it show up in getPickMusicsList and in the next buildPartial.
         */
        public OneValbeTec.Builder getPickMusicsBuilder(int index) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.Builder.class, "29")) != PatchProxyResult.class) {
                return (OneValbeTec.Builder) proxy;
            }
            return getPickMusicsFieldBuilder().getBuilder(index);
        }

        @Override
        public OneValbeTecOrBuilder getPickMusicsOrBuilder(int index) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.Builder.class, "30")) != PatchProxyResult.class) {
                return (OneValbeTecOrBuilder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.pickMusics_.get(index);
            }
            return repeatedFieldBuilderV3.getMessageOrBuilder(index);
        }

        @Override
        public List<? extends OneValbeTecOrBuilder> getPickMusicsOrBuilderList() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "31")) != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 != null) {
                return repeatedFieldBuilderV3.getMessageOrBuilderList();
            }
            return Collections.unmodifiableList(this.pickMusics_);
        }

        /**
         * Appends a default OneValbeTec and returns its builder for filling in place; forces
         * field-builder mode.
         */
        public OneValbeTec.Builder addPickMusicsBuilder() {
            Object proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "32");
            if (proxy != PatchProxyResult.class) {
                return (OneValbeTec.Builder) proxy;
            }
            return getPickMusicsFieldBuilder().addBuilder(OneValbeTec.getDefaultInstance());
        }

        /**
         * Same as addPickMusicsBuilder, but inserts at index, shifting later elements right.
         */
        public OneValbeTec.Builder addPickMusicsBuilder(int index) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.Builder.class, "33")) != PatchProxyResult.class) {
                return (OneValbeTec.Builder) proxy;
            }
            return getPickMusicsFieldBuilder().addBuilder(index, OneValbeTec.getDefaultInstance());
        }

        /**
         * Returns builders for every element, forcing field-builder mode.
         */
        public List<OneValbeTec.Builder> getPickMusicsBuilderList() {
            Object proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "34");
            if (proxy != PatchProxyResult.class) {
                return (List) proxy;
            }
            return getPickMusicsFieldBuilder().getBuilderList();
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, ValbeTecList.Builder.class, "36");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return (ValbeTecList.Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public List<OneValbeTec> getPickMusicsList() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "17")) != PatchProxyResult.class) {
                return (List) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return Collections.unmodifiableList(this.pickMusics_);
            }
            return repeatedFieldBuilderV3.getMessageList();
        }

        @Override
        public int getPickMusicsCount() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "18")) != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.pickMusics_.size();
            }
            return repeatedFieldBuilderV3.getCount();
        }

        /**
         * Copy-on-write gate that every in-place change in list mode must pass first. If the bit
         * is clear, the current contents are copied into a new ArrayList and the bit is set; while
         * the bit is set the call does nothing.
         */
        public final void ensurePickMusicsIsMutable() {
            if (PatchProxy.applyVoid(null, this, ValbeTecList.Builder.class, "16")) {
                return;
            }
            if ((this.bitField0_ & 1) != 1) {
                this.pickMusics_ = new ArrayList(this.pickMusics_);
                this.bitField0_ |= 1;
            }
        }

        @Override
        public OneValbeTec getPickMusics(int index) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ValbeTecList.Builder.class, "19")) != PatchProxyResult.class) {
                return (OneValbeTec) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                return this.pickMusics_.get(index);
            }
            return repeatedFieldBuilderV3.getMessage(index);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.valbeTecListDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxy;
            }
            return HisenseCommonProto.valbeTecListFieldAccessorTable.ensureFieldAccessorsInitialized(ValbeTecList.class, ValbeTecList.Builder.class);
        }

        @Override
        public ValbeTecList.Builder clear() {
            Object proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            super.clear();
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.pickMusics_ = Collections.emptyList();
                this.bitField0_ &= -2;
            } else {
                repeatedFieldBuilderV3.clear();
            }
            return this;
        }

        @Override
        public ValbeTecList getDefaultInstanceForType() {
            Object proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList) proxy;
            }
            return ValbeTecList.getDefaultInstance();
        }

        /**
         * There are no required fields, so any builder state can be built.
         */
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public ValbeTecList.Builder mergeFrom(Message other) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(other, this, ValbeTecList.Builder.class, "13")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            if (other instanceof ValbeTecList) {
                return mergeFrom((ValbeTecList) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Appends other's elements after this builder's, so merging [c] into [a, b] gives [a, b,
         * c]. The default instance is skipped outright.
         */
        public ValbeTecList.Builder mergeFrom(ValbeTecList other) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(other, this, ValbeTecList.Builder.class, "14")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            if (other == ValbeTecList.getDefaultInstance()) {
                return this;
            }
            if (this.pickMusicsBuilder_ == null) {
                if (!other.pickMusics_.isEmpty()) {
                    // When this list is empty, other's read-only list is adopted without copying.
                    // The bit is cleared so the first later edit copies it rather than changing
                    // other's data.
                    if (this.pickMusics_.isEmpty()) {
                        this.pickMusics_ = other.pickMusics_;
                        this.bitField0_ &= -2;
                    } else {
                        ensurePickMusicsIsMutable();
                        this.pickMusics_.addAll(other.pickMusics_);
                    }
                    onChanged();
                }
            } else if (!other.pickMusics_.isEmpty()) {
                // An empty field builder is disposed and replaced by the adopted list. The field
                // is nulled first because getPickMusicsFieldBuilder only creates a new builder
                // when the field is null; without alwaysUseFieldBuilders the builder drops back
                // into list mode.
                if (this.pickMusicsBuilder_.isEmpty()) {
                    this.pickMusicsBuilder_.dispose();
                    this.pickMusicsBuilder_ = null;
                    this.pickMusics_ = other.pickMusics_;
                    this.bitField0_ &= -2;
                    this.pickMusicsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getPickMusicsFieldBuilder() : null;
                } else {
                    this.pickMusicsBuilder_.addAllMessages(other.pickMusics_);
                }
            }
            // Unknown fields are merged and onChanged fires even when other's list is empty.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public ValbeTecList.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ValbeTecList.Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            ValbeTecList unfinishedMessage = null;
            ValbeTecList parsedMessage;
            try {
                try {
                    parsedMessage = (ValbeTecList) ValbeTecList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    unfinishedMessage = (ValbeTecList) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the error came
                    // from the stream rather than from malformed data.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (unfinishedMessage != null) {
                    mergeFrom(unfinishedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        }

        @Override
        public ValbeTecList build() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "5")) != PatchProxyResult.class) {
                return (ValbeTecList) proxy;
            }
            ValbeTecList result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public ValbeTecList buildPartial() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "6")) != PatchProxyResult.class) {
                return (ValbeTecList) proxy;
            }
            ValbeTecList result = new ValbeTecList(this);
            int i = this.bitField0_;
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                if ((i & 1) == 1) {
                    this.pickMusics_ = Collections.unmodifiableList(this.pickMusics_);
                    this.bitField0_ &= -2;
                }
                result.pickMusics_ = this.pickMusics_;
            } else {
                result.pickMusics_ = repeatedFieldBuilderV3.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public ValbeTecList.Builder clone() {
            Object proxy;
            if ((proxy = PatchProxy.apply(null, this, ValbeTecList.Builder.class, "7")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            return (ValbeTecList.Builder) super.clone();
        }

        @Override
        public ValbeTecList.Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(field, this, ValbeTecList.Builder.class, "9")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            return (ValbeTecList.Builder) super.clearField(field);
        }

        @Override
        public ValbeTecList.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxy;
            if ((proxy = PatchProxy.applyOneRefs(oneof, this, ValbeTecList.Builder.class, "10")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            return (ValbeTecList.Builder) super.clearOneof(oneof);
        }

        @Override
        public ValbeTecList.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxy;
            if ((proxy = PatchProxy.applyTwoRefs(field, value, this, ValbeTecList.Builder.class, "8")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            return (ValbeTecList.Builder) super.setField(field, value);
        }

        @Override
        public ValbeTecList.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(ValbeTecList.Builder.class)) {
                Object proxy = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, ValbeTecList.Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (ValbeTecList.Builder) proxy;
                }
            }
            return (ValbeTecList.Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public final ValbeTecList.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, ValbeTecList.Builder.class, "37");
            if (proxy != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            return (ValbeTecList.Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Reached only through newBuilder and toBuilder in this class.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Used by newBuilderForType(parent), so this builder's changes are reported to an
         * enclosing builder through onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Replaces an existing element; index must be in 0 to size-1, and null is rejected in list
         * mode before any copy is made.
         */
        public ValbeTecList.Builder setPickMusics(int index, OneValbeTec value) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, ValbeTecList.Builder.class, "20")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(value);
                ensurePickMusicsIsMutable();
                this.pickMusics_.set(index, value);
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, value);
            }
            return this;
        }

        /**
         * The builder is built immediately, then stored at index with the same bounds as the
         * message overload.
         */
        public ValbeTecList.Builder setPickMusics(int index, OneValbeTec.Builder builderForValue) {
            Object proxy;
            if (PatchProxy.isSupport(ValbeTecList.Builder.class) && (proxy = PatchProxy.applyTwoRefs(Integer.valueOf(index), builderForValue, this, ValbeTecList.Builder.class, "21")) != PatchProxyResult.class) {
                return (ValbeTecList.Builder) proxy;
            }
            RepeatedFieldBuilderV3<OneValbeTec, OneValbeTec.Builder, OneValbeTecOrBuilder> repeatedFieldBuilderV3 = this.pickMusicsBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensurePickMusicsIsMutable();
                this.pickMusics_.set(index, builderForValue.build());
                onChanged();
            } else {
                repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
            }
            return this;
        }
    }

    @Override
    public ValbeTecList.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxy = PatchProxy.applyOneRefs(parent, this, ValbeTecList.class, "25");
        if (proxy != PatchProxyResult.class) {
            return (ValbeTecList.Builder) proxy;
        }
        return new ValbeTecList.Builder(parent);
    }
}
