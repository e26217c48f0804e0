/*
 * Holds one record of three values (a 64-bit user id, an ordered list of DrawPath messages and a
 * boolean flag) and converts it to and from the protocol buffer wire format. Reading goes through
 * PARSER, which runs the private stream constructor, and writing goes through writeTo and
 * getSerializedSize, which leave out scalars that hold their default value. Instances are filled
 * by the nested Builder. The Builder keeps the list either as a plain list, whose ownership is
 * tracked by bit 0x2 of its bitField0_, or inside a RepeatedFieldBuilderV3 once one is requested,
 * and buildPartial hands the list to the result. Many methods first ask PatchProxy for a
 * replacement result and return it whenever it differs from the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.game;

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

/**
 * Instances expose their values through getters only. Content comes from the Builder or from
 * parsing, and DEFAULT_INSTANCE stands for the all-default record.
 */
public final class DranenexDrawData extends
        GeneratedMessageV3 implements
        DranenexDrawDataOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;

    // Use DranenexDrawData.newBuilder() to construct.
    private DranenexDrawData(GeneratedMessageV3.Builder<?> builder) {
        // Only the base-class state, such as unknown fields, is taken from the builder here;
        // buildPartial copies the three field values afterwards.
        super(builder);
    }

    /**
     * Sets the defaults: user id 0, the shared empty list and false. Both DEFAULT_INSTANCE and the
     * stream constructor, through this(), start from these values.
     */
    public DranenexDrawData() {
        userId_ = 0L;
        drawPath_ = Collections.emptyList();
        isWholePath_ = false;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until an unknown-field handler
     * reports an end-group tag. Each field overwrites or appends as its tag arrives.
     */
    private DranenexDrawData(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails before any byte is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        // Bit 0x2 records whether drawPath_ has already been swapped for a fresh ArrayList during
        // this parse.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 is (field 1 << 3) | wire type 0 (varint). If the field appears twice, the
                    // later value overwrites the earlier one.
                    case 8: {

                        userId_ = input.readInt64();
                        break;
                    }
                    // 18 is (2 << 3) | 2 (length-delimited). The first occurrence replaces the
                    // shared empty list with an ArrayList, and later ones append, so the entries
                    // keep their wire order.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            drawPath_ = new ArrayList<DrawPath>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        drawPath_.add(
                                input.readMessage(DrawPath.parser(), extensionRegistry));
                        break;
                    }
                    // 24 is (3 << 3) | 0, a varint read as a boolean.
                    case 24: {

                        isWholePath_ = input.readBool();
                        break;
                    }
                    // Unrecognised tags are kept in unknownFields so they are written out again by
                    // writeTo. A false return means an end-group tag was seen, which ends the
                    // loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers such as Builder.mergeFrom can keep the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is wrapped so that callers deal with a single exception type,
            // which still carries the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure. The list is made read-only only if this parse
            // created it; otherwise it is still the empty list from this().
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                drawPath_ = Collections.unmodifiableList(drawPath_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return RoomKlinkEntGameProto.dranenexDrawDataDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object is the result and the normal lookup is skipped. The string argument differs for
        // each method within a class.
        Object proxy = PatchProxy.apply(null, this, DranenexDrawData.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (FieldAccessorTable) proxy;
        }
        return RoomKlinkEntGameProto.dranenexDrawDataFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DranenexDrawData.class, Builder.class);
    }

    /**
     * Field numbers match the parse tags: 1 << 3 gives 8, 2 << 3 | 2 gives 18, and 3 << 3 gives
     * 24.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    public long userId_;

    /**
     * @return The userId.
     */
    @Override
    public long getUserId() {
        return userId_;
    }

    public static final int DRAW_PATH_FIELD_NUMBER = 2;
    /**
     * After parsing or buildPartial this holds either the shared empty list, a read-only wrapper,
     * or a list taken over from another message by Builder.mergeFrom.
     */
    public List<DrawPath> drawPath_;

    @Override
    public List<DrawPath> getDrawPathList() {
        // Returns the field itself without copying it.
        return drawPath_;
    }

    @Override
    public List<? extends DrawPathOrBuilder>
    getDrawPathOrBuilderList() {
        // Returns the same list object as getDrawPathList, seen through the DrawPathOrBuilder
        // interface.
        return drawPath_;
    }

    @Override
    public int getDrawPathCount() {
        Object proxy = PatchProxy.apply(null, this, DranenexDrawData.class, "2");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        return drawPath_.size();
    }

    @Override
    public DrawPath getDrawPath(int index) {
        // The index is passed to the patch lookup only when PatchProxy.isSupport reports true for
        // this class; otherwise the call goes straight to the list.
        if (PatchProxy.isSupport(DranenexDrawData.class)) {
            Object proxy = PatchProxy.applyOneRefs(index, this, DranenexDrawData.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (DrawPath) proxy;
            }
        }
        // An index outside 0 to size - 1 throws IndexOutOfBoundsException from List.get.
        return drawPath_.get(index);
    }

    @Override
    public DrawPathOrBuilder getDrawPathOrBuilder(
            int index) {
        if (PatchProxy.isSupport(DranenexDrawData.class)) {
            Object proxy = PatchProxy.applyOneRefs(index, this, DranenexDrawData.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (DrawPathOrBuilder) proxy;
            }
        }
        return drawPath_.get(index);
    }

    public static final int IS_WHOLE_PATH_FIELD_NUMBER = 3;
    public boolean isWholePath_;

    /**
     * @return The isWholePath.
     */
    @Override
    public boolean getIsWholePath() {
        return isWholePath_;
    }

    /**
     * Caches the check result: -1 means not yet computed, 1 means true and 0 means false.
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

        // No field is checked here, so the first call stores 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A true result from applyVoidOneRefs means the patch has already done the writing.
        if (PatchProxy.applyVoidOneRefs(output, this, DranenexDrawData.class, "5")) {
            return;
        }
        // Default scalars are skipped. For example, userId 5 with no paths and the flag true
        // writes the bytes 08 05 18 01, which is four bytes.
        if (userId_ != 0L) {
            output.writeInt64(1, userId_);
        }
        // Each path is written as its own field-2 entry, in list order. An empty list writes
        // nothing.
        for (int i = 0; i < drawPath_.size(); i++) {
            output.writeMessage(2, drawPath_.get(i));
        }
        if (isWholePath_ != false) {
            output.writeBool(3, isWholePath_);
        }
        // Unknown fields kept from parsing are appended last, so they survive a parse-and-write
        // round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxy = PatchProxy.apply(null, this, DranenexDrawData.class, "6");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // memoizedSize is -1 until the first computation. Later calls return the stored value,
        // which reflects the fields as they were on that first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Worked example: userId 5 takes 1 tag byte plus 1 varint byte, which is 2. A negative id
        // takes 1 plus 10 bytes. The true flag adds another 2, giving the same 4 bytes as the
        // writeTo example.
        if (userId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, userId_);
        }
        for (int i = 0; i < drawPath_.size(); i++) {
            // Each entry counts its tag, its length prefix and its body.
            size += CodedOutputStream
                    .computeMessageSize(2, drawPath_.get(i));
        }
        if (isWholePath_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(3, isWholePath_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxy = PatchProxy.applyOneRefs(obj, this, DranenexDrawData.class, "7");
        if (proxy != PatchProxyResult.class) {
            return (Boolean) proxy;
        }
        if (obj == this) {
            return true;
        }
        // Any other type is compared by the base-class implementation.
        if (!(obj instanceof DranenexDrawData)) {
            return super.equals(obj);
        }
        DranenexDrawData other = (DranenexDrawData) obj;

        // The fields are compared in order, and && stops at the first mismatch. The lists are
        // compared element by element through List.equals, and unknown fields must match too, so
        // equal known values with different unknown data are not equal.
        boolean result = true;
        result = result && (getUserId()
                == other.getUserId());
        result = result && getDrawPathList()
                .equals(other.getDrawPathList());
        result = result && (getIsWholePath()
                == other.getIsWholePath());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object proxy = PatchProxy.apply(null, this, DranenexDrawData.class, "8");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // Zero means not yet computed. A hash that happens to come out as 0 is therefore
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and mixes in the descriptor, then each field number (times 37) and its
        // value (times 53). The user id and the flag are always mixed in, while the list is mixed
        // in only when it is non-empty.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        if (getDrawPathCount() > 0) {
            hash = (37 * hash) + DRAW_PATH_FIELD_NUMBER;
            hash = (53 * hash) + getDrawPathList().hashCode();
        }
        hash = (37 * hash) + IS_WHOLE_PATH_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsWholePath());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload passes its input to PARSER, together with the extension registry
     * when one is given.
     */
    public static DranenexDrawData parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, DranenexDrawData.class, "9");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static DranenexDrawData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DranenexDrawData.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DranenexDrawData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, DranenexDrawData.class, "11");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static DranenexDrawData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DranenexDrawData.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DranenexDrawData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyOneRefs(data, null, DranenexDrawData.class, "13");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return PARSER.parseFrom(data);
    }

    public static DranenexDrawData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DranenexDrawData.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DranenexDrawData parseFrom(InputStream input)
            throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, DranenexDrawData.class, "15");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        // Stream inputs go through parseWithIOException, so the method declares IOException
        // instead of only InvalidProtocolBufferException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DranenexDrawData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DranenexDrawData.class, "16");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static DranenexDrawData parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, DranenexDrawData.class, "17");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream. It returns null when the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DranenexDrawData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DranenexDrawData.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DranenexDrawData parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxy = PatchProxy.applyOneRefs(input, null, DranenexDrawData.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DranenexDrawData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DranenexDrawData.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (DranenexDrawData) proxy;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxy = PatchProxy.apply(null, this, DranenexDrawData.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxy = PatchProxy.apply(null, null, DranenexDrawData.class, "22");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // DEFAULT_INSTANCE.toBuilder takes the default-instance branch below, so the result is an
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DranenexDrawData prototype) {
        Object proxy = PatchProxy.applyOneRefs(prototype, null, DranenexDrawData.class, "23");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Merging into an empty builder copies every non-default value of the prototype, including
        // its list.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxy = PatchProxy.apply(null, this, DranenexDrawData.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Merging the default instance would add nothing, so a bare Builder is returned for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxy = PatchProxy.applyOneRefs(parent, this, DranenexDrawData.class, "25");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // A builder bound to a parent reports its changes, through onChanged, to the enclosing
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * A mutable counterpart of the message. The list lives either in drawPath_ (list mode) or in
     * drawPathBuilder_ (builder mode), and every list method checks drawPathBuilder_ first to pick
     * the mode.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DranenexDrawDataOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return RoomKlinkEntGameProto.dranenexDrawDataDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (FieldAccessorTable) proxy;
            }
            return RoomKlinkEntGameProto.dranenexDrawDataFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DranenexDrawData.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.game.DranenexDrawData.newBuilder()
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
            // When the base class flag alwaysUseFieldBuilders is set, the builder enters builder
            // mode as soon as it is constructed.
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getDrawPathFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            super.clear();
            userId_ = 0L;

            // In list mode the field is reset to the shared empty list and bit 0x2 is cleared, so
            // the next add copies first. In builder mode the existing field builder is emptied in
            // place.
            if (drawPathBuilder_ == null) {
                drawPath_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                drawPathBuilder_.clear();
            }
            isWholePath_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return RoomKlinkEntGameProto.dranenexDrawDataDescriptor;
        }

        @Override
        public DranenexDrawData getDefaultInstanceForType() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (DranenexDrawData) proxy;
            }
            return DranenexDrawData.getDefaultInstance();
        }

        @Override
        public DranenexDrawData build() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (DranenexDrawData) proxy;
            }
            // A freshly built result starts with memoizedIsInitialized at -1, so the check stores
            // 1 and passes.
            DranenexDrawData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DranenexDrawData buildPartial() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (DranenexDrawData) proxy;
            }
            DranenexDrawData result = new DranenexDrawData(this);
            result.userId_ = userId_;
            if (drawPathBuilder_ == null) {
                // Wraps the list read-only and clears bit 0x2, so the next change on this builder
                // copies the list instead of altering the one now owned by result. Example: add A,
                // build (the result holds [A]), then add B; the builder copies to [A, B] while the
                // result still holds [A].
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    drawPath_ = Collections.unmodifiableList(drawPath_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.drawPath_ = drawPath_;
            } else {
                // In builder mode the field builder produces the list of finished messages.
                result.drawPath_ = drawPathBuilder_.build();
            }
            result.isWholePath_ = isWholePath_;
            // The message's own bitField0_ is reset to 0.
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
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxy = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxy = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxy = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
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
            // A DranenexDrawData takes the typed merge below; any other message goes through the
            // base class.
            if (other instanceof DranenexDrawData) {
                return mergeFrom((DranenexDrawData) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(DranenexDrawData other) {
            Object proxy = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // The default instance is recognised by identity, and merging it changes nothing.
            if (other == DranenexDrawData.getDefaultInstance()) {
                return this;
            }
            // Scalars overwrite only when the other message holds a non-default value, so merging
            // never clears them. A userId of 7 stays 7 when merging 0 and becomes 9 when merging
            // 9.
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            if (drawPathBuilder_ == null) {
                if (!other.drawPath_.isEmpty()) {
                    // An empty own list simply takes the other message's list without copying and
                    // clears bit 0x2, so a later add copies first. Otherwise the lists are
                    // concatenated: [A] merged with [B, C] gives [A, B, C].
                    if (drawPath_.isEmpty()) {
                        drawPath_ = other.drawPath_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureDrawPathIsMutable();
                        drawPath_.addAll(other.drawPath_);
                    }
                    onChanged();
                }
            } else {
                if (!other.drawPath_.isEmpty()) {
                    // When the field builder is empty, it is dropped and the other message's list
                    // is adopted directly. A new field builder is created only when
                    // alwaysUseFieldBuilders is set.
                    if (drawPathBuilder_.isEmpty()) {
                        drawPathBuilder_.dispose();
                        drawPathBuilder_ = null;
                        drawPath_ = other.drawPath_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        drawPathBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getDrawPathFieldBuilder() : null;
                    } else {
                        drawPathBuilder_.addAllMessages(other.drawPath_);
                    }
                }
            }
            if (other.getIsWholePath() != false) {
                setIsWholePath(other.getIsWholePath());
            }
            // Unknown fields are merged as well, so data from both messages is kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The builder has no required fields to check.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            DranenexDrawData parsedMessage = null;
            try {
                // The input is parsed into a separate message, which is then merged, so existing
                // scalar values survive unless the input holds non-default values.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the partial message is taken from the exception and merged in the
                // finally block before the exception propagates. The builder therefore keeps the
                // fields read before the error.
                parsedMessage = (DranenexDrawData) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x2 set means drawPath_ is an ArrayList owned by this builder that may be changed in
         * place. When it is clear, the list is shared or read-only.
         */
        public int bitField0_;

        public long userId_;

        /**
         * @return The userId.
         */
        @Override
        public long getUserId() {
            return userId_;
        }

        /**
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }

            // Any long is accepted. A value of 0 is left out on the wire and does not overwrite
            // anything when merged.
            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }

            userId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list and becomes null once getDrawPathFieldBuilder switches
         * to builder mode.
         */
        public List<DrawPath> drawPath_ =
                Collections.emptyList();

        /**
         * Copy-on-write: the first change after a build, merge or clear copies the current list
         * into a new ArrayList and sets bit 0x2.
         */
        public final void ensureDrawPathIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "18")) {
                return;
            }
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                drawPath_ = new ArrayList<DrawPath>(drawPath_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Stays null until getDrawPathFieldBuilder creates it. From then on it owns the list
         * entries.
         */
        public RepeatedFieldBuilderV3<
                DrawPath, DrawPath.Builder, DrawPathOrBuilder> drawPathBuilder_;

        @Override
        public List<DrawPath> getDrawPathList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxy != PatchProxyResult.class) {
                return (List<DrawPath>) proxy;
            }
            if (drawPathBuilder_ == null) {
                // Returns a read-only view, so callers cannot change the list around the ownership
                // bit.
                return Collections.unmodifiableList(drawPath_);
            } else {
                return drawPathBuilder_.getMessageList();
            }
        }

        @Override
        public int getDrawPathCount() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "20");
            if (proxy != PatchProxyResult.class) {
                return ((Number) proxy).intValue();
            }
            if (drawPathBuilder_ == null) {
                return drawPath_.size();
            } else {
                return drawPathBuilder_.getCount();
            }
        }

        @Override
        public DrawPath getDrawPath(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "21");
                if (proxy != PatchProxyResult.class) {
                    return (DrawPath) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                return drawPath_.get(index);
            } else {
                return drawPathBuilder_.getMessage(index);
            }
        }

        public Builder setDrawPath(
                int index, DrawPath value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "22");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                // In list mode a null value is rejected before any copy is made, so the list never
                // holds null.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDrawPathIsMutable();
                // An index outside 0 to size - 1 throws IndexOutOfBoundsException from List.set.
                drawPath_.set(index, value);
                onChanged();
            } else {
                drawPathBuilder_.setMessage(index, value);
            }
            return this;
        }

        public Builder setDrawPath(
                int index, DrawPath.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "23");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                ensureDrawPathIsMutable();
                // The builder is built now, so later edits to builderForValue do not reach this
                // list.
                drawPath_.set(index, builderForValue.build());
                onChanged();
            } else {
                drawPathBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addDrawPath(DrawPath value) {
            Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (drawPathBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDrawPathIsMutable();
                // The new entry goes at the end of the list.
                drawPath_.add(value);
                onChanged();
            } else {
                drawPathBuilder_.addMessage(value);
            }
            return this;
        }

        public Builder addDrawPath(
                int index, DrawPath value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "25");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDrawPathIsMutable();
                // Later entries shift right: inserting B at index 1 into [A, C] gives [A, B, C].
                drawPath_.add(index, value);
                onChanged();
            } else {
                drawPathBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addDrawPath(
                DrawPath.Builder builderForValue) {
            Object proxy = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (drawPathBuilder_ == null) {
                ensureDrawPathIsMutable();
                drawPath_.add(builderForValue.build());
                onChanged();
            } else {
                drawPathBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public Builder addDrawPath(
                int index, DrawPath.Builder builderForValue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyTwoRefs(index, builderForValue, this, Builder.class, "27");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                ensureDrawPathIsMutable();
                drawPath_.add(index, builderForValue.build());
                onChanged();
            } else {
                drawPathBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder addAllDrawPath(
                Iterable<? extends DrawPath> values) {
            Object proxy = PatchProxy.applyOneRefs(values, this, Builder.class, "28");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (drawPathBuilder_ == null) {
                ensureDrawPathIsMutable();
                // The values are appended in iteration order after the copy-on-write step.
                AbstractMessageLite.Builder.addAll(
                        values, drawPath_);
                onChanged();
            } else {
                drawPathBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder clearDrawPath() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (drawPathBuilder_ == null) {
                // The field is replaced rather than cleared in place, because the current list may
                // be shared with a built message.
                drawPath_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                drawPathBuilder_.clear();
            }
            return this;
        }

        public Builder removeDrawPath(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "30");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                ensureDrawPathIsMutable();
                // Later entries shift left, and an index outside the list throws
                // IndexOutOfBoundsException.
                drawPath_.remove(index);
                onChanged();
            } else {
                drawPathBuilder_.remove(index);
            }
            return this;
        }

        public DrawPath.Builder getDrawPathBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "31");
                if (proxy != PatchProxyResult.class) {
                    return (DrawPath.Builder) proxy;
                }
            }
            // Calling this switches the builder to builder mode, and it stays there for the
            // builder's life unless a merge into an empty builder resets it.
            return getDrawPathFieldBuilder().getBuilder(index);
        }

        @Override
        public DrawPathOrBuilder getDrawPathOrBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "32");
                if (proxy != PatchProxyResult.class) {
                    return (DrawPathOrBuilder) proxy;
                }
            }
            if (drawPathBuilder_ == null) {
                return drawPath_.get(index);
            } else {
                return drawPathBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends DrawPathOrBuilder>
        getDrawPathOrBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "33");
            if (proxy != PatchProxyResult.class) {
                return (List<? extends DrawPathOrBuilder>) proxy;
            }
            if (drawPathBuilder_ != null) {
                return drawPathBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(drawPath_);
            }
        }

        public DrawPath.Builder addDrawPathBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "34");
            if (proxy != PatchProxyResult.class) {
                return (DrawPath.Builder) proxy;
            }
            // Appends a default DrawPath and returns its builder. Edits made through it appear in
            // the next build.
            return getDrawPathFieldBuilder().addBuilder(
                    DrawPath.getDefaultInstance());
        }

        public DrawPath.Builder addDrawPathBuilder(
                int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(index, this, Builder.class, "35");
                if (proxy != PatchProxyResult.class) {
                    return (DrawPath.Builder) proxy;
                }
            }
            return getDrawPathFieldBuilder().addBuilder(
                    index, DrawPath.getDefaultInstance());
        }

        /**
         * Forces builder mode and returns the builders for all entries.
         */
        public List<DrawPath.Builder>
        getDrawPathBuilderList() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "36");
            if (proxy != PatchProxyResult.class) {
                return (List<DrawPath.Builder>) proxy;
            }
            return getDrawPathFieldBuilder().getBuilderList();
        }

        public final RepeatedFieldBuilderV3<
                DrawPath, DrawPath.Builder, DrawPathOrBuilder>
        getDrawPathFieldBuilder() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "37");
            if (proxy != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3<DrawPath, DrawPath.Builder, DrawPathOrBuilder>) proxy;
            }
            if (drawPathBuilder_ == null) {
                // Hands the current list, whether this builder owns it (bit 0x2) and the parent
                // link to the field builder. drawPath_ is then set to null so that all later
                // access goes through drawPathBuilder_.
                drawPathBuilder_ = new RepeatedFieldBuilderV3<
                        DrawPath, DrawPath.Builder, DrawPathOrBuilder>(
                        drawPath_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                drawPath_ = null;
            }
            return drawPathBuilder_;
        }

        public boolean isWholePath_;

        /**
         * @return The isWholePath.
         */
        @Override
        public boolean getIsWholePath() {
            return isWholePath_;
        }

        /**
         * @param value The isWholePath to set.
         * @return This builder for chaining.
         */
        public Builder setIsWholePath(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxy = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }

            // A value of false is left out on the wire and does not overwrite anything when
            // merged.
            isWholePath_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearIsWholePath() {
            Object proxy = PatchProxy.apply(null, this, Builder.class, "39");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }

            isWholePath_ = false;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "40");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Replaces the whole unknown-field set through the proto3 variant of the base-class
            // setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxy = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "41");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Created once in the static block with all-default values. Builder.mergeFrom and toBuilder
     * compare against it by identity.
     */
    public static final DranenexDrawData DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DranenexDrawData();
    }

    public static DranenexDrawData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and Builder.mergeFrom read through this parser, which runs the
     * stream constructor.
     */
    public static final Parser<DranenexDrawData>
            PARSER = new AbstractParser<DranenexDrawData>() {
        @Override
        public DranenexDrawData parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The key class here is the anonymous parser class returned by getClass().
            Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (DranenexDrawData) proxy;
            }
            return new DranenexDrawData(input, extensionRegistry);
        }
    };

    public static Parser<DranenexDrawData> parser() {
        return PARSER;
    }

    @Override
    public Parser<DranenexDrawData> getParserForType() {
        return PARSER;
    }

    @Override
    public DranenexDrawData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
