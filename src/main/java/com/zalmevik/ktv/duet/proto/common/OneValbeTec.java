/*
 * Defines an immutable protobuf message with three fields (a UTF-8 string pickId as field 1, and
 * nested ProtoBriefMusic and ProtoBriefUser messages as fields 2 and 3) together with its mutable
 * Builder. Bytes come in through the static parseFrom and parseDelimitedFrom methods or through
 * Builder.mergeFrom, which route to PARSER and from there to the private tag-reading constructor
 * at the bottom. Messages go out through writeTo and getSerializedSize, which emit fields in
 * number order and skip unset ones. Builders come from newBuilder or toBuilder, change through
 * setters and merge methods, and become messages again through build or buildPartial. Many methods
 * first offer the call to PatchProxy and return the patch's result whenever it differs from the
 * PatchProxyResult.class sentinel.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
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

/**
 * Instances do not change after construction except for the internal String/ByteString swap of
 * pickId_. That is what makes the cached memoizedSize, memoizedHashCode and memoizedIsInitialized
 * values valid for the object's whole life.
 */
public final class OneValbeTec extends GeneratedMessageV3 implements
        OneValbeTecOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Shared empty message: pickId is "" and both nested fields are null, so hasMusic and hasUser
     * report false. newBuilder starts from this object, and Builder.mergeFrom(OneValbeTec)
     * compares against it to return early.
     */
    public static final OneValbeTec DEFAULT_INSTANCE = new OneValbeTec();
    /**
     * Without a patch, the static parse methods and Builder.mergeFrom all reach the private
     * constructor that reads tags from the stream.
     */
    public static final Parser<OneValbeTec>
            PARSER = new AbstractParser<OneValbeTec>() {
        @Override
        public OneValbeTec parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            // Hot-fix hook: a loaded patch may supply the result instead of this method body.
            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patched != PatchProxyResult.class) {
                return (OneValbeTec) patched;
            }

            // A parse error thrown by the constructor carries the partly filled message as its
            // unfinished message, which Builder.mergeFrom uses to keep fields read before the
            // failure.
            return new OneValbeTec(input, extensionRegistry);
        }
    };
    /**
     * Wire field numbers. hashCode mixes each one into the hash just before the value of its
     * field.
     */
    public static final int PICK_ID_FIELD_NUMBER = 1;
    public static final int MUSIC_FIELD_NUMBER = 2;
    public static final int USER_FIELD_NUMBER = 3;

    /**
     * Holds either a String or a ByteString, and getPickId and getPickIdBytes convert between them
     * and store the result back. The field is volatile so the swapped-in representation is visible
     * to other threads reading the same message.
     */
    public volatile Object pickId_;
    /**
     * null means the field is absent. getMusic substitutes the nested type's default instance,
     * while hasMusic, writeTo and getSerializedSize test the null directly.
     */
    public ProtoBriefMusic music_;
    public ProtoBriefUser user_;
    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    public byte memoizedIsInitialized = -1;

    // Use OneValbeTec.newBuilder() to construct.
    private OneValbeTec(GeneratedMessageV3.Builder<?> builder) {
        // Used by Builder.buildPartial, which assigns the three fields itself afterwards; the
        // superclass constructor takes the builder's unknown fields.
        super(builder);
    }

    public OneValbeTec() {
        // Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so a stream
        // that lacks field 1 still leaves pickId_ as an empty String rather than null.
        pickId_ = "";
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.oneValbeTecDescriptor;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads differ only in input type: each hands the
     * whole input to PARSER, which throws InvalidProtocolBufferException on malformed bytes, and
     * the overloads taking a registry pass it on for extension lookup.
     */
    public static OneValbeTec parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {

        Object patched = PatchProxy.applyOneRefs(data, null, OneValbeTec.class, "12");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return PARSER.parseFrom(data);
    }

    public static OneValbeTec parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {

        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneValbeTec.class, "13");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OneValbeTec parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {

        Object patched = PatchProxy.applyOneRefs(data, null, OneValbeTec.class, "14");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return PARSER.parseFrom(data);
    }

    public static OneValbeTec parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {

        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneValbeTec.class, "15");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OneValbeTec parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {

        Object patched = PatchProxy.applyOneRefs(data, null, OneValbeTec.class, "16");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return PARSER.parseFrom(data);
    }

    public static OneValbeTec parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {

        Object patched = PatchProxy.applyTwoRefs(data, extensionRegistry, null, OneValbeTec.class, "17");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException lets a failure of the stream itself surface as a plain IOException
     * instead of being wrapped as a protocol error.
     */
    public static OneValbeTec parseFrom(
            InputStream input)
            throws IOException {

        Object patched = PatchProxy.applyOneRefs(input, null, OneValbeTec.class, "18");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OneValbeTec parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {

        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneValbeTec.class, "19");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream. For example, a 4-byte message is preceded by the
     * single byte 4. If the stream is already at its end, null is returned.
     */
    public static OneValbeTec parseDelimitedFrom(InputStream input)
            throws IOException {

        Object patched = PatchProxy.applyOneRefs(input, null, OneValbeTec.class, "20");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static OneValbeTec parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {

        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneValbeTec.class, "21");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the caller's CodedInputStream until end of input or a zero tag, leaving the
     * stream positioned after what was consumed.
     */
    public static OneValbeTec parseFrom(
            CodedInputStream input)
            throws IOException {

        Object patched = PatchProxy.applyOneRefs(input, null, OneValbeTec.class, "22");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OneValbeTec parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {

        Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, null, OneValbeTec.class, "23");
        if (patched != PatchProxyResult.class) {
            return (OneValbeTec) patched;
        }

        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Builder newBuilder() {

        Object patched = PatchProxy.apply(null, null, OneValbeTec.class, "25");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // toBuilder on the default instance returns a fresh Builder without copying anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(OneValbeTec prototype) {

        Object patched = PatchProxy.applyOneRefs(prototype, null, OneValbeTec.class, "26");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // The prototype is copied in through Builder.mergeFrom(OneValbeTec), which skips an empty
        // pickId and merges nested messages.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static OneValbeTec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OneValbeTec> parser() {
        return PARSER;
    }

    @Override
    public Parser<OneValbeTec> getParserForType() {
        return PARSER;
    }

    @Override
    public OneValbeTec getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Fields whose number or wire type did not match during parsing; writeTo re-emits them
        // after the known fields, so they survive a parse-and-write round trip.
        return unknownFields;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "1");
        if (patched != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) patched;
        }

        // The shared accessor table is filled on first use and backs reflective access such as
        // getField and Builder.setField.
        return HisenseCommonProto.oneValbeTecFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        OneValbeTec.class, Builder.class);
    }

    @Override
    public String getPickId() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "2");
        if (patched != PatchProxyResult.class) {
            return (String) patched;
        }

        // After parsing, pickId_ is a String, because the constructor stores the result of
        // readStringRequireUtf8. A ByteString shows up here after getPickIdBytes, or when the
        // Builder's value set through setPickIdBytes was copied in by buildPartial.
        Object ref = pickId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String is cached in place of the bytes, so the next call returns it
            // without decoding.
            String s = bs.toStringUtf8();
            pickId_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getPickIdBytes() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "3");
        if (patched != PatchProxyResult.class) {
            return (ByteString) patched;
        }

        // This is the reverse of getPickId. The UTF-8 encoding is cached, so writeTo and
        // getSerializedSize, which call this before writing field 1, do not re-encode while the
        // field stays a ByteString.
        Object ref = pickId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pickId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean hasMusic() {
        // Presence is tracked by null, not by content. A music value equal to the nested default
        // instance still counts as present and is written.
        return music_ != null;
    }

    @Override
    public ProtoBriefMusic getMusic() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "4");
        if (patched != PatchProxyResult.class) {
            return (ProtoBriefMusic) patched;
        }

        // An absent field yields the nested type's default instance rather than null, so callers
        // need hasMusic to tell absent from empty.
        return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
    }

    @Override
    public ProtoBriefMusicOrBuilder getMusicOrBuilder() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "5");
        if (patched != PatchProxyResult.class) {
            return (ProtoBriefMusicOrBuilder) patched;
        }

        // The message is immutable, so the message itself serves as its read-only view.
        return getMusic();
    }

    @Override
    public boolean hasUser() {
        // Follows the same null-based presence rule as hasMusic.
        return user_ != null;
    }

    @Override
    public ProtoBriefUser getUser() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "6");
        if (patched != PatchProxyResult.class) {
            return (ProtoBriefUser) patched;
        }

        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "7");
        if (patched != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) patched;
        }

        return getUser();
    }

    @Override
    public final boolean isInitialized() {
        // No field here is checked for being set, so the result is 1 stored on first call and true
        // returned. Builder.build and the parser's completeness check therefore accept any
        // content.
        byte isInitialized = memoizedIsInitialized;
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
    public void writeTo(CodedOutputStream output)
            throws IOException {

        if (PatchProxy.applyVoidOneRefs(output, this, OneValbeTec.class, "8")) {
            return;
        }

        // An empty pickId is the proto3 default and is left off the wire; a reader sees it as
        // empty again. pickId_ is passed unconverted because writeString accepts either a String
        // or a ByteString.
        if (!getPickIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, pickId_);
        }
        // Nested messages are written length-delimited, including a default-valued one whenever
        // the field is non-null. The order of fields 1, 2 and 3 here must match the skip rules in
        // getSerializedSize.
        if (music_ != null) {
            output.writeMessage(2, getMusic());
        }
        if (user_ != null) {
            output.writeMessage(3, getUser());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "9");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }

        // The memoized size is valid because the fields cannot change; -1 marks a size not yet
        // computed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // For example, pickId "ab" with no nested fields gives 4: one tag byte (10), one length
        // byte and two UTF-8 bytes. Each present nested message adds its tag byte, a varint length
        // and its own encoded size, and unknown fields add their bytes last.
        size = 0;
        if (!getPickIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, pickId_);
        }
        if (music_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getMusic());
        }
        if (user_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getUser());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {

        Object patched = PatchProxy.applyOneRefs(obj, this, OneValbeTec.class, "10");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }

        // pickId is compared as decoded text, so a String and a ByteString holding the same UTF-8
        // text compare equal. Nested fields must first agree on presence and then on content, and
        // unknown fields must match too.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OneValbeTec)) {
            // Other message types are compared by the superclass rather than simply reported
            // unequal.
            return super.equals(obj);
        }
        OneValbeTec other = (OneValbeTec) obj;

        if (!getPickId()
                .equals(other.getPickId())) return false;
        if (hasMusic() != other.hasMusic()) return false;
        if (hasMusic()) {
            if (!getMusic()
                    .equals(other.getMusic())) return false;
        }
        if (hasUser() != other.hasUser()) return false;
        if (hasUser()) {
            if (!getUser()
                    .equals(other.getUser())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "11");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }

        // 0 means not computed, so a hash that happens to come out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The hash is seeded with the descriptor's hash. For each field, its number and then its
        // value are mixed in; pickId is mixed in even when empty, but music and user only when
        // present. This follows the presence rules in equals, so equal messages hash alike.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PICK_ID_FIELD_NUMBER;
        hash = (53 * hash) + getPickId().hashCode();
        if (hasMusic()) {
            hash = (37 * hash) + MUSIC_FIELD_NUMBER;
            hash = (53 * hash) + getMusic().hashCode();
        }
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "24");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // Used by library code that needs a builder of this message's type starting from an
        // instance.
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {

        Object patched = PatchProxy.applyOneRefs(parent, this, OneValbeTec.class, "28");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // A builder made with a parent notifies that parent of its changes, which lets an outer
        // message's builder see edits made to this nested one.
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {

        Object patched = PatchProxy.apply(null, this, OneValbeTec.class, "27");
        if (patched != PatchProxyResult.class) {
            return (Builder) patched;
        }

        // The default instance needs no copying. Any other message is merged into a new Builder
        // field by field, and that merge skips pickId when it is empty.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Mutable counterpart of the message. For each nested field, the value lives either directly
     * in music_ or user_ or, once a nested builder has been requested, inside musicBuilder_ or
     * userBuilder_. The plain field is then set to null so the value lives in one place.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            OneValbeTecOrBuilder {
        /**
         * Same String-or-ByteString rule as the message's pickId_; a new Builder starts with the
         * empty String.
         */
        public Object pickId_ = "";
        public ProtoBriefMusic music_;
        /**
         * Created by getMusicFieldBuilder when first needed; while it is non-null it owns the
         * value and music_ stays null.
         */
        public SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> musicBuilder_;
        public ProtoBriefUser user_;
        public SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

        // Construct using OneValbeTec.newBuilder()
        private Builder() {
            // Both constructors end in maybeForceBuilderInitialization; the parent given to the
            // second one receives change notifications from this builder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.oneValbeTecDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "1");
            if (patched != PatchProxyResult.class) {
                return (FieldAccessorTable) patched;
            }

            return HisenseCommonProto.oneValbeTecFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            OneValbeTec.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {

            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }

            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "3");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // super.clear drops the unknown fields, and the lines below return pickId and both
            // nested slots to the state of a new Builder.
            super.clear();
            pickId_ = "";

            if (musicBuilder_ == null) {
                music_ = null;
            } else {
                music_ = null;
                // Dropping the nested builder detaches it: edits made afterwards through a
                // ProtoBriefMusic.Builder obtained earlier from getMusicBuilder no longer reach
                // this builder.
                musicBuilder_ = null;
            }
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.oneValbeTecDescriptor;
        }

        @Override
        public OneValbeTec getDefaultInstanceForType() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "4");
            if (patched != PatchProxyResult.class) {
                return (OneValbeTec) patched;
            }

            return OneValbeTec.getDefaultInstance();
        }

        @Override
        public OneValbeTec build() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (OneValbeTec) patched;
            }

            // result.isInitialized returns true for any content, so this exception is not thrown
            // for this message type, and build returns what buildPartial does.
            OneValbeTec result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public OneValbeTec buildPartial() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (OneValbeTec) patched;
            }

            // Copies the current fields into a new message. A nested builder, if present, is built
            // here, so later edits to it do not alter the returned message.
            OneValbeTec result = new OneValbeTec(this);
            result.pickId_ = pickId_;
            if (musicBuilder_ == null) {
                result.music_ = music_;
            } else {
                result.music_ = musicBuilder_.build();
            }
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                result.user_ = userBuilder_.build();
            }
            // Marks this builder clean, so that its next change notifies the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "7");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // The superclass clones by building a partial message and merging it into a fresh
            // Builder of this type.
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {

            Object patched = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Reflective setters go through the field accessor table, which maps each descriptor
            // field onto the typed accessors of this Builder.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {

            Object patched = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {

            Object patched = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {

            if (PatchProxy.isSupport(Builder.class)) {
                Object patched = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }
            }

            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {

            Object patched = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {

            Object patched = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // A message of this exact type takes the field-by-field path below. Any other message
            // is merged reflectively by the superclass, which rejects a message with a different
            // descriptor.
            if (other instanceof OneValbeTec) {
                return mergeFrom((OneValbeTec)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * A non-empty pickId in other replaces the current one, nested messages are merged through
         * mergeMusic and mergeUser, and unknown fields are appended. For example, merging a
         * message with pickId "" and a user into a builder whose pickId is "x" keeps "x" and adds
         * the user.
         */
        public Builder mergeFrom(OneValbeTec other) {

            Object patched = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Merging the default instance leaves every field as it is, so it returns before
            // touching any state.
            if (other == OneValbeTec.getDefaultInstance()) {
                return this;
            }
            if (!other.getPickId().isEmpty()) {
                // The raw reference, whether String or ByteString, is copied, so no UTF-8
                // conversion happens here.
                pickId_ = other.pickId_;
                onChanged();
            }
            if (other.hasMusic()) {
                mergeMusic(other.getMusic());
            }
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no field checked for being set, any builder state counts as complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {

            Object patched = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // On failure the partly read message is merged in the finally block before the
            // exception leaves this method. On success the complete message is merged the same
            // way, so parsed fields combine with fields already set here.
            OneValbeTec parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was read before the failure.
                parsedMessage = (OneValbeTec) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error
                // wrapped one, and otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public String getPickId() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "16");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }

            // Uses the same lazy conversion as the message's getPickId with the branch order
            // reversed: bytes are decoded once and the String is stored back.
            Object ref = pickId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pickId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getPickIdBytes() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "17");
            if (patched != PatchProxyResult.class) {
                return (ByteString) patched;
            }

            // Encodes the stored String once and caches the ByteString, as in the message's
            // getPickIdBytes.
            Object ref = pickId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pickId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setPickId(
                String value) {

            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // null is rejected with NullPointerException. Any String, including an empty one, is
            // accepted, but an empty value is not written by writeTo.
            if (value == null) {
                throw new NullPointerException();
            }

            pickId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPickId() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "19");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Resets pickId to the default instance's value, the empty string.
            pickId_ = getDefaultInstance().getPickId();
            onChanged();
            return this;
        }

        public Builder setPickIdBytes(
                ByteString value) {

            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, so getPickId can always decode what is stored. The ByteString is kept as
            // given and decoded only when read.
            checkByteStringIsUtf8(value);

            pickId_ = value;
            onChanged();
            return this;
        }

        @Override
        public boolean hasMusic() {
            // The field counts as present if either the plain value or a nested builder exists, so
            // calling getMusicBuilder makes the field present even if nothing is set on the nested
            // builder.
            return musicBuilder_ != null || music_ != null;
        }

        @Override
        public ProtoBriefMusic getMusic() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "21");
            if (patched != PatchProxyResult.class) {
                return (ProtoBriefMusic) patched;
            }

            // The nested builder is consulted first because music_ is null while it exists.
            if (musicBuilder_ == null) {
                return music_ == null ? ProtoBriefMusic.getDefaultInstance() : music_;
            } else {
                return musicBuilder_.getMessage();
            }
        }

        public Builder setMusic(ProtoBriefMusic value) {

            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // On the direct path, null is rejected and onChanged is called here. On the
            // nested-builder path, the field builder replaces its message and handles notification
            // itself.
            if (musicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                music_ = value;
                onChanged();
            } else {
                musicBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setMusic(
                ProtoBriefMusic.Builder builderForValue) {

            Object patched = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // The given builder is built at once, so later edits to it are not seen by this
            // builder.
            if (musicBuilder_ == null) {
                music_ = builderForValue.build();
                onChanged();
            } else {
                musicBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeMusic(ProtoBriefMusic value) {

            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // If a value is already present, value's set fields are merged over a copy of it
            // through a temporary builder; otherwise value is taken as it is. For example, with
            // music_ present, the result keeps music_'s fields that value leaves unset.
            if (musicBuilder_ == null) {
                if (music_ != null) {
                    music_ =
                            ProtoBriefMusic.newBuilder(music_).mergeFrom(value).buildPartial();
                } else {
                    music_ = value;
                }
                onChanged();
            } else {
                musicBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearMusic() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "25");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Either way the field ends up absent, and the discarded nested builder no longer
            // feeds this builder.
            if (musicBuilder_ == null) {
                music_ = null;
                onChanged();
            } else {
                music_ = null;
                musicBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefMusic.Builder getMusicBuilder() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "26");
            if (patched != PatchProxyResult.class) {
                return (ProtoBriefMusic.Builder) patched;
            }

            // Returns a live nested builder whose edits appear in getMusic and buildPartial.
            // Creating it moves the current value into the field builder, and from then on
            // hasMusic reports true.
            onChanged();
            return getMusicFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefMusicOrBuilder getMusicOrBuilder() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "27");
            if (patched != PatchProxyResult.class) {
                return (ProtoBriefMusicOrBuilder) patched;
            }

            if (musicBuilder_ != null) {
                return musicBuilder_.getMessageOrBuilder();
            } else {
                return music_ == null ?
                        ProtoBriefMusic.getDefaultInstance() : music_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getMusicFieldBuilder() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "28");
            if (patched != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patched;
            }

            // Seeds the field builder with the current value, or with the nested default instance
            // when absent. getParentForChildren routes its change notifications to this builder,
            // and isClean tells it whether this builder has already reported changes.
            if (musicBuilder_ == null) {
                musicBuilder_ = new SingleFieldBuilderV3<>(
                        getMusic(),
                        getParentForChildren(),
                        isClean());
                // Cleared so the value lives only in the field builder; readers check
                // musicBuilder_ first.
                music_ = null;
            }
            return musicBuilder_;
        }

        @Override
        public boolean hasUser() {
            // Follows the same presence rule as hasMusic, applied to the user field.
            return userBuilder_ != null || user_ != null;
        }

        @Override
        public ProtoBriefUser getUser() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "29");
            if (patched != PatchProxyResult.class) {
                return (ProtoBriefUser) patched;
            }

            // The nested builder is consulted first because user_ is null while it exists.
            if (userBuilder_ == null) {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                return userBuilder_.getMessage();
            }
        }

        public Builder setUser(ProtoBriefUser value) {

            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Follows the same paths as setMusic: direct storage rejects null, and an existing
            // nested builder takes the message instead.
            if (userBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;
                onChanged();
            } else {
                userBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setUser(
                ProtoBriefUser.Builder builderForValue) {

            Object patched = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "31");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // The given builder is built at once, so later edits to it are not seen here.
            if (userBuilder_ == null) {
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeUser(ProtoBriefUser value) {

            Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Merges value over a copy of an existing user as mergeMusic does, or takes value
            // directly when no user is set.
            if (userBuilder_ == null) {
                if (user_ != null) {
                    user_ =
                            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearUser() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "33");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Either way the user field ends up absent, and any nested builder handed out earlier
            // is detached.
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                user_ = null;
                userBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getUserBuilder() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "34");
            if (patched != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) patched;
            }

            // Like getMusicBuilder, this marks the field present and returns a builder whose edits
            // appear in getUser and buildPartial.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "35");
            if (patched != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) patched;
            }

            if (userBuilder_ != null) {
                return userBuilder_.getMessageOrBuilder();
            } else {
                return user_ == null ?
                        ProtoBriefUser.getDefaultInstance() : user_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {

            Object patched = PatchProxy.apply(null, this, Builder.class, "36");
            if (patched != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) patched;
            }

            // Seeds the field builder from getUser and then nulls user_, so that only userBuilder_
            // holds the value.
            if (userBuilder_ == null) {
                userBuilder_ = new SingleFieldBuilderV3<>(
                        getUser(),
                        getParentForChildren(),
                        isClean());
                user_ = null;
            }
            return userBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {

            Object patched = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "37");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // setUnknownFieldsProto3 replaces the whole unknown-field set with the one given.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {

            Object patched = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "38");
            if (patched != PatchProxyResult.class) {
                return (Builder) patched;
            }

            // Merges into the existing unknown fields; a field number present in both keeps the
            // values from both.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Reads tag after tag until the input ends (tag 0) or an end-group tag makes
     * parseUnknownFieldProto3 return false. A tag is the field number times 8 plus the wire type,
     * so 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited type 2; for example 18 = 2
     * × 8 + 2.
     */
    private OneValbeTec(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                        // UTF-8, so after parsing pickId_ holds a decoded String. A second
                        // occurrence of field 1 replaces the first.
                        String s = input.readStringRequireUtf8();

                        pickId_ = s;
                        break;
                    }
                    case 18: {
                        ProtoBriefMusic.Builder subBuilder = null;
                        // When field 2 occurs more than once, the new occurrence is merged into
                        // the earlier one instead of replacing it, which is the protobuf rule for
                        // embedded messages.
                        if (music_ != null) {
                            subBuilder = music_.toBuilder();
                        }
                        music_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(music_);
                            music_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 26: {
                        ProtoBriefUser.Builder subBuilder = null;
                        if (user_ != null) {
                            subBuilder = user_.toBuilder();
                        }
                        user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(user_);
                            user_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field numbers other than 1 to 3, and known numbers with an unexpected wire
                    // type, are kept in unknownFields. For example, tag 8 (field 1 encoded as a
                    // varint) lands here.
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
            // Attaching this partly filled message lets callers such as Builder.mergeFrom recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other stream failures are wrapped as parse errors that carry the same partial
            // message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unfinished message handed out with an
            // exception still has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
}
