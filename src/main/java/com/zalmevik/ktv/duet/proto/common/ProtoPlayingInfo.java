/*
 * Holds one snapshot of playback state and converts it to and from the protobuf wire format. The
 * snapshot has two nested ProtoBriefMusic messages (fields 1 and 2), two booleans (fields 3 and
 * 5), a loop-mode enum number (field 4) and an unsigned 64-bit value (field 6). Bytes come in
 * through the static parse methods, which all hand off to PARSER and then to the private stream
 * constructor. Output goes through writeTo, with getSerializedSize giving the matching length. The
 * nested Builder holds a mutable copy of the same fields, and buildPartial copies them into a new
 * message. Nearly every method first asks PatchProxy for a replacement result and runs its own
 * body only when none comes back.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Message object read through getters. Instances come from the stream constructor, from
 * Builder.buildPartial, or from the no-argument constructor that creates DEFAULT_INSTANCE.
 */
public final class ProtoPlayingInfo extends
        GeneratedMessageV3 implements
        ProtoPlayingInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Only Builder.buildPartial calls this. It then assigns every field of the new object
     * directly. The superclass constructor takes the builder's unknown fields.
     */
    private ProtoPlayingInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets each scalar to its proto3 default. The nested message fields stay null, which the
     * has-methods read as absent. Both DEFAULT_INSTANCE and the stream constructor start from this
     * state.
     */
    public ProtoPlayingInfo() {
        pause_ = false;
        loopMode_ = 0;
        silence_ = false;
        startPlayTime_ = 0L;
    }

    /**
     * Returns the unrecognised tags kept from parsing or taken from the builder. writeTo and
     * getSerializedSize both append them after the known fields.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private ProtoPlayingInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from the defaults means any field whose tag never appears in the input keeps
        // its default value.
        this();
        // A null registry fails here with NullPointerException, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Tags this code does not recognise are collected here. This lets fields unknown to this
        // version survive a parse followed by writeTo.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or of the current length limit, and
                // case 0 ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // parseUnknownFieldProto3 stores an unmatched tag with its value in
                    // unknownFields. A false return ends the loop without reading further.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left by three, ORed with wire type 2
                    // (length-delimited). If field 1 appears twice in the input, the second copy
                    // is merged over the first through toBuilder and mergeFrom rather than
                    // replacing it.
                    case 10: {
                        ProtoBriefMusic.Builder subBuilder = null;
                        if (playingMusic_ != null) {
                            subBuilder = playingMusic_.toBuilder();
                        }
                        playingMusic_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(playingMusic_);
                            playingMusic_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is field 2 with wire type 2. A repeated occurrence merges into the
                    // earlier value, the same way as field 1.
                    case 18: {
                        ProtoBriefMusic.Builder subBuilder = null;
                        if (nextMusic_ != null) {
                            subBuilder = nextMusic_.toBuilder();
                        }
                        nextMusic_ = input.readMessage(ProtoBriefMusic.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(nextMusic_);
                            nextMusic_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 24 is field 3 with wire type 0 (varint). Any non-zero varint reads as
                    // true. A later occurrence overwrites an earlier one.
                    case 24: {

                        pause_ = input.readBool();
                        break;
                    }
                    // Tag 32 is field 4 as a varint. The number is stored without checking it
                    // against the enum constants, so a value with no constant is kept.
                    // getLoopModeValue reports it and getLoopMode maps it to UNRECOGNIZED.
                    case 32: {
                        int rawValue = input.readEnum();

                        loopMode_ = rawValue;
                        break;
                    }
                    // Tag 40 is field 5 as a varint. It is read the same way as field 3.
                    case 40: {

                        silence_ = input.readBool();
                        break;
                    }
                    // Tag 48 is field 6. The unsigned 64-bit value goes into a signed long, so
                    // anything above 2^63−1 reads back negative; for example, 2^64−1 becomes −1.
                    case 48: {

                        startPlayTime_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.C;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Every PatchProxy call in this file works the same way. If the call returns anything
        // other than the PatchProxyResult.class sentinel, that value is cast and returned, and the
        // rest of the method is skipped. Otherwise the normal body runs.
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        return HisenseCommonProto.D
                .ensureFieldAccessorsInitialized(
                        ProtoPlayingInfo.class, Builder.class);
    }

    /**
     * Each field-number constant matches the tag used in the stream constructor and writeTo, and
     * hashCode mixes it into the hash.
     */
    public static final int PLAYING_MUSIC_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. On their normal path the getters substitute
     * ProtoBriefMusic.getDefaultInstance() instead of returning null.
     */
    public ProtoBriefMusic playingMusic_;

    /**
     * @return Whether the playingMusic field is set.
     */
    @Override
    public boolean hasPlayingMusic() {
        // Presence depends only on the reference being non-null. A set but empty ProtoBriefMusic
        // still counts as present and is written as a zero-length field 1.
        return playingMusic_ != null;
    }

    /**
     * @return The playingMusic.
     */
    @Override
    public ProtoBriefMusic getPlayingMusic() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefMusic) proxyResult;
        }
        return playingMusic_ == null ? ProtoBriefMusic.getDefaultInstance() : playingMusic_;
    }

    /**
     * The message holds no nested builder, so the read-only view is simply the message from
     * getPlayingMusic.
     */
    @Override
    public ProtoBriefMusicOrBuilder getPlayingMusicOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefMusicOrBuilder) proxyResult;
        }
        return getPlayingMusic();
    }

    public static final int NEXT_MUSIC_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is absent. The getters below treat it the same way as playingMusic_.
     */
    public ProtoBriefMusic nextMusic_;

    /**
     * @return Whether the nextMusic field is set.
     */
    @Override
    public boolean hasNextMusic() {
        return nextMusic_ != null;
    }

    /**
     * @return The nextMusic.
     */
    @Override
    public ProtoBriefMusic getNextMusic() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefMusic) proxyResult;
        }
        return nextMusic_ == null ? ProtoBriefMusic.getDefaultInstance() : nextMusic_;
    }

    @Override
    public ProtoBriefMusicOrBuilder getNextMusicOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefMusicOrBuilder) proxyResult;
        }
        return getNextMusic();
    }

    public static final int PAUSE_FIELD_NUMBER = 3;
    /**
     * Scalar fields carry no presence bit, so a false pause that was never sent cannot be told
     * apart from one sent explicitly.
     */
    public boolean pause_;

    /**
     * @return The pause.
     */
    @Override
    public boolean getPause() {
        return pause_;
    }

    public static final int LOOP_MODE_FIELD_NUMBER = 4;
    /**
     * Holds the raw enum number exactly as read or set. It may be a number with no
     * PlaylistLoopMode constant.
     */
    public int loopMode_;

    /**
     * @return The enum numeric value on the wire for loopMode.
     */
    @Override
    public int getLoopModeValue() {
        return loopMode_;
    }

    /**
     * @return The loopMode.
     */
    @Override
    public PlaylistLoopMode getLoopMode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (PlaylistLoopMode) proxyResult;
        }
        // valueOf yields null for a number without a constant. The next line turns that into
        // UNRECOGNIZED, while getLoopModeValue still returns the raw number, for example 99.
        @SuppressWarnings("deprecation")
        PlaylistLoopMode result = PlaylistLoopMode.valueOf(loopMode_);
        return result == null ? PlaylistLoopMode.UNRECOGNIZED : result;
    }

    public static final int SILENCE_FIELD_NUMBER = 5;
    public boolean silence_;

    /**
     * @return The silence.
     */
    @Override
    public boolean getSilence() {
        return silence_;
    }

    public static final int START_PLAY_TIME_FIELD_NUMBER = 6;
    /**
     * Holds the bits of an unsigned 64-bit value; see the parse case for tag 48 for how large
     * values appear.
     */
    public long startPlayTime_;

    /**
     * @return The startPlayTime.
     */
    @Override
    public long getStartPlayTime() {
        return startPlayTime_;
    }

    /**
     * Cache for isInitialized: −1 means not yet computed, 1 means true, 0 means false. The message
     * has no required fields, so the first call stores 1.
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

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in ascending field-number order, then the unknown fields. Each nested
     * message is skipped when null. pause, silence and startPlayTime are skipped at false or 0, so
     * unset values add no bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoPlayingInfo.class, "7")) {
            return;
        }
        // Because playingMusic_ is known to be non-null here, getPlayingMusic returns that same
        // object rather than the default instance.
        if (playingMusic_ != null) {
            output.writeMessage(1, getPlayingMusic());
        }
        if (nextMusic_ != null) {
            output.writeMessage(2, getNextMusic());
        }
        if (pause_ != false) {
            output.writeBool(3, pause_);
        }
        if (loopMode_ != PlaylistLoopMode.LOOP.getNumber()) {
            output.writeEnum(4, loopMode_);
        }
        if (silence_ != false) {
            output.writeBool(5, silence_);
        }
        if (startPlayTime_ != 0L) {
            output.writeUInt64(6, startPlayTime_);
        }
        // Writing the unknown fields last lets data from tags this code does not know pass through
        // a read-and-write cycle unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Must use the same skip conditions as writeTo. This size becomes the length prefix when the
     * message is nested inside another message, and a mismatch would corrupt the output. The
     * result is cached in memoizedSize, where −1 means not yet computed.
     */
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (playingMusic_ != null) {
            // computeMessageSize counts the tag, the length varint and the nested body. For
            // example, a 5-byte ProtoBriefMusic costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getPlayingMusic());
        }
        if (nextMusic_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getNextMusic());
        }
        if (pause_ != false) {
            // A boolean field costs one tag byte plus one value byte, so 2 bytes whenever it is
            // true.
            size += CodedOutputStream
                    .computeBoolSize(3, pause_);
        }
        if (loopMode_ != PlaylistLoopMode.LOOP.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, loopMode_);
        }
        if (silence_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(5, silence_);
        }
        if (startPlayTime_ != 0L) {
            // A uint64 field costs one tag byte plus 1 to 10 varint bytes. For example, 300 needs
            // 2 varint bytes, so 3 in total, and −1 (stored as 2^64−1) needs 10, so 11 in total.
            size += CodedOutputStream
                    .computeUInt64Size(6, startPlayTime_);
        }
        size += unknownFields.getSerializedSize();
        // Later calls return this cached total without recomputing it.
        memoizedSize = size;
        return size;
    }

    /**
     * Nested messages are compared by presence first. An absent field and a present but empty one
     * are unequal, even though their getters return equal values.
     */
    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoPlayingInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoPlayingInfo)) {
            // An object of another type is passed to the superclass comparison, which compares
            // descriptor-based field values.
            return super.equals(obj);
        }
        ProtoPlayingInfo other = (ProtoPlayingInfo) obj;

        if (hasPlayingMusic() != other.hasPlayingMusic()) return false;
        if (hasPlayingMusic()) {
            if (!getPlayingMusic()
                    .equals(other.getPlayingMusic())) return false;
        }
        if (hasNextMusic() != other.hasNextMusic()) return false;
        if (hasNextMusic()) {
            if (!getNextMusic()
                    .equals(other.getNextMusic())) return false;
        }
        if (getPause()
                != other.getPause()) return false;
        // Compared by raw number, so two different numbers without constants are unequal even
        // though getLoopMode returns UNRECOGNIZED for both.
        if (loopMode_ != other.loopMode_) return false;
        if (getSilence()
                != other.getSilence()) return false;
        if (getStartPlayTime()
                != other.getStartPlayTime()) return false;
        // Unknown fields count too, so two messages that differ only in unrecognised tags are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Hashes the same parts that equals compares, so equal messages give equal hashes.
     * memoizedHashCode of 0 means not yet computed. The chain starts at 41, then 19·41 = 779 plus
     * the descriptor hash.
     */
    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // A nested message adds to the hash only when present, matching the presence check in
        // equals. Scalars below always contribute, default or not.
        if (hasPlayingMusic()) {
            hash = (37 * hash) + PLAYING_MUSIC_FIELD_NUMBER;
            hash = (53 * hash) + getPlayingMusic().hashCode();
        }
        if (hasNextMusic()) {
            hash = (37 * hash) + NEXT_MUSIC_FIELD_NUMBER;
            hash = (53 * hash) + getNextMusic().hashCode();
        }
        hash = (37 * hash) + PAUSE_FIELD_NUMBER;
        // Internal.hashBoolean gives 1231 for true and 1237 for false, the same values as
        // Boolean.hashCode.
        hash = (53 * hash) + Internal.hashBoolean(
                getPause());
        hash = (37 * hash) + LOOP_MODE_FIELD_NUMBER;
        hash = (53 * hash) + loopMode_;
        hash = (37 * hash) + SILENCE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSilence());
        hash = (37 * hash) + START_PLAY_TIME_FIELD_NUMBER;
        // Internal.hashLong folds the two 32-bit halves with XOR. For example, 1 hashes to 1, and
        // −1 hashes to 0.
        hash = (53 * hash) + Internal.hashLong(
                getStartPlayTime());
        // Unknown fields are mixed in last with multiplier 29, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-source overload hands off to PARSER. Its parseFrom checks isInitialized on the
     * result, and malformed bytes raise InvalidProtocolBufferException carrying the partial
     * message.
     */
    public static ProtoPlayingInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoPlayingInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * The registry argument reaches the stream constructor, which rejects null, and is passed on
     * to the nested ProtoBriefMusic reads.
     */
    public static ProtoPlayingInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoPlayingInfo.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoPlayingInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoPlayingInfo.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoPlayingInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoPlayingInfo.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoPlayingInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoPlayingInfo.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoPlayingInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoPlayingInfo.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream overloads read to the end of the stream. parseWithIOException rethrows a
     * wrapped I/O failure as a plain IOException instead of InvalidProtocolBufferException.
     */
    public static ProtoPlayingInfo parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPlayingInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoPlayingInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPlayingInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and consumes only that many bytes, so several messages
     * can follow one another on one stream. It returns null when the stream is already at its end.
     */
    public static ProtoPlayingInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPlayingInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoPlayingInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPlayingInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the given CodedInputStream until tag 0 or its current limit, leaving the stream
     * positioned after the message.
     */
    public static ProtoPlayingInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPlayingInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoPlayingInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPlayingInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // A builder created here has no parent, so its changes notify nobody.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoPlayingInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Calling toBuilder on DEFAULT_INSTANCE takes the identity branch, which returns an empty
        // Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoPlayingInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoPlayingInfo.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Merges the prototype over an empty builder. Because the builder starts at defaults,
        // skipping the prototype's default fields during the merge still yields a full copy.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The identity check avoids merging the shared default instance, which would add nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The builder is tied to a parent, so its onChanged calls reach that parent. This is used when
     * this message is edited as a nested field of another builder.
     */
    @Override
    public Builder newBuilderForType(
    GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoPlayingInfo.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. Each nested field lives either as a plain message in its
     * underscore field or inside a SingleFieldBuilderV3 once a field builder is requested. The
     * methods here keep at most one of the pair non-null, and buildPartial reads whichever one is
     * set.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoPlayingInfoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.C;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.D
                    .ensureFieldAccessorsInitialized(
                            ProtoPlayingInfo.class, Builder.class);
        }

        // Construct using com.zalmevik.ktv.duet.proto.common.ProtoPlayingInfo.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets the fields to the same defaults as the message's no-argument constructor and
         * drops any nested field builders. After this, a ProtoBriefMusic.Builder handed out
         * earlier no longer affects this builder. super.clear also empties the unknown fields.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            if (playingMusicBuilder_ == null) {
                playingMusic_ = null;
            } else {
                playingMusic_ = null;
                playingMusicBuilder_ = null;
            }
            if (nextMusicBuilder_ == null) {
                nextMusic_ = null;
            } else {
                nextMusic_ = null;
                nextMusicBuilder_ = null;
            }
            pause_ = false;

            loopMode_ = 0;

            silence_ = false;

            startPlayTime_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.C;
        }

        @Override
        public ProtoPlayingInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            return ProtoPlayingInfo.getDefaultInstance();
        }

        /**
         * result.isInitialized() as written returns true, so build gives the same result as
         * buildPartial, and the exception branch is not reached on the normal path.
         */
        @Override
        public ProtoPlayingInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            ProtoPlayingInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the scalars by value. Each nested field comes from its field builder's build()
         * when one exists, otherwise from the plain reference. Later setter calls on this builder
         * therefore do not change the returned message.
         */
        @Override
        public ProtoPlayingInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            ProtoPlayingInfo result = new ProtoPlayingInfo(this);
            if (playingMusicBuilder_ == null) {
                result.playingMusic_ = playingMusic_;
            } else {
                result.playingMusic_ = playingMusicBuilder_.build();
            }
            if (nextMusicBuilder_ == null) {
                result.nextMusic_ = nextMusic_;
            } else {
                result.nextMusic_ = nextMusicBuilder_.build();
            }
            result.pause_ = pause_;
            result.loopMode_ = loopMode_;
            result.silence_ = silence_;
            result.startPlayTime_ = startPlayTime_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The copy comes from the superclass, which rebuilds the builder from buildPartial.
            return super.clone();
        }
        /**
         * The reflective setters hand off to the superclass, which finds the field through the
         * accessor table from internalGetFieldAccessorTable.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Here the PatchProxy lookup is guarded by isSupport, so the sentinel check runs only
            // when isSupport returns true.
            if(PatchProxy.isSupport(Builder.class) ) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }
        /**
         * A ProtoPlayingInfo goes to the typed merge below. Any other Message goes through the
         * superclass merge, which copies field by field through descriptors.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (other instanceof ProtoPlayingInfo) {
                return mergeFrom((ProtoPlayingInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Nested messages are merged recursively, while scalars are copied only when non-default
         * in other. For example, if this builder has pause true and other has pause false, pause
         * stays true; if other has startPlayTime 500, it overwrites the current value.
         */
        public Builder mergeFrom(ProtoPlayingInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the shared default instance changes nothing, so it returns before onChanged
            // can notify a parent.
            if (other == ProtoPlayingInfo.getDefaultInstance()) return this;
            if (other.hasPlayingMusic()) {
                mergePlayingMusic(other.getPlayingMusic());
            }
            if (other.hasNextMusic()) {
                mergeNextMusic(other.getNextMusic());
            }
            if (other.getPause() != false) {
                setPause(other.getPause());
            }
            // Tests the raw number, so even a number with no constant is carried over.
            if (other.loopMode_ != 0) {
                setLoopModeValue(other.getLoopModeValue());
            }
            if (other.getSilence() != false) {
                setSilence(other.getSilence());
            }
            if (other.getStartPlayTime() != 0L) {
                setStartPlayTime(other.getStartPlayTime());
            }
            // Unknown fields from other are added to this builder's set rather than replacing it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }
        /**
         * Parses a whole message first, then merges it. On malformed input, the finally block
         * still merges whatever was read before the failure, so the builder can hold partial data
         * after the exception. unwrapIOException rethrows the underlying IOException if the parse
         * error wrapped one.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            ProtoPlayingInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProtoPlayingInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Plain storage for field 1, used until a field builder takes over. Null means absent.
         */
        public ProtoBriefMusic playingMusic_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> playingMusicBuilder_;

        /**
         * @return Whether the playingMusic field is set.
         */
        @Override
        public boolean hasPlayingMusic() {
            // Returns true as soon as a field builder exists, even if nothing was set through it.
            // For example, calling getPlayingMusicBuilder alone makes field 1 present, and the
            // built message writes it as an empty message.
            return playingMusicBuilder_ != null || playingMusic_ != null;
        }

        /**
         * @return The playingMusic.
         */
        @Override
        public ProtoBriefMusic getPlayingMusic() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                return playingMusic_ == null ? ProtoBriefMusic.getDefaultInstance() : playingMusic_;
            } else {
                // In builder mode the current message is produced from the live nested builder, so
                // it reflects edits made through getPlayingMusicBuilder.
                return playingMusicBuilder_.getMessage();
            }
        }

        /**
         * Replaces any earlier value outright, unlike mergePlayingMusic. A null value is rejected
         * on the plain path before anything changes.
         */
        public Builder setPlayingMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                Objects.requireNonNull(value);
                playingMusic_ = value;
                onChanged();
            } else {
                playingMusicBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * The given builder is built at once, so later edits to builderForValue do not reach this
         * field.
         */
        public Builder setPlayingMusic(
                ProtoBriefMusic.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                playingMusic_ = builderForValue.build();
                onChanged();
            } else {
                playingMusicBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * With no current value, the given message is stored as it is. Otherwise its set fields
         * are laid over the current ones. For example, a current value with one field set merged
         * with a value setting another field ends with both set.
         */
        public Builder mergePlayingMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                if (playingMusic_ != null) {
                    playingMusic_ =
                            ProtoBriefMusic.newBuilder(playingMusic_).mergeFrom(value).buildPartial();
                } else {
                    playingMusic_ = value;
                }
                onChanged();
            } else {
                playingMusicBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Also drops the field builder, so a ProtoBriefMusic.Builder handed out earlier becomes
         * detached and later edits to it are lost.
         */
        public Builder clearPlayingMusic() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                playingMusic_ = null;
                onChanged();
            } else {
                playingMusic_ = null;
                playingMusicBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches the field to builder mode and returns a live builder. Edits to it show up in
         * later getPlayingMusic and buildPartial calls, and the field counts as present from now
         * on.
         */
        public ProtoBriefMusic.Builder getPlayingMusicBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic.Builder) proxyResult;
            }

            onChanged();
            return getPlayingMusicFieldBuilder().getBuilder();
        }

        /**
         * Avoids building a message: in builder mode it returns the live builder's view. Otherwise
         * it returns the plain value or the default instance.
         */
        @Override
        public ProtoBriefMusicOrBuilder getPlayingMusicOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusicOrBuilder) proxyResult;
            }
            if (playingMusicBuilder_ != null) {
                return playingMusicBuilder_.getMessageOrBuilder();
            } else {
                return playingMusic_ == null ?
                        ProtoBriefMusic.getDefaultInstance() : playingMusic_;
            }
        }

        /**
         * Creates the field builder on first use, seeded with the current value or the default
         * instance. Passing getParentForChildren means edits inside the nested builder call back
         * into this builder's onChanged. isClean passes on whether this builder has unrecorded
         * changes.
         */
        public final SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getPlayingMusicFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                playingMusicBuilder_ = new SingleFieldBuilderV3<
                        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>(
                        getPlayingMusic(),
                        getParentForChildren(),
                        isClean());
                // Clearing the plain reference leaves the field builder as the only holder of the
                // value, which keeps the one-of-the-pair rule that buildPartial and
                // hasPlayingMusic rely on.
                playingMusic_ = null;
            }
            return playingMusicBuilder_;
        }

        /**
         * Storage pair for field 2. It follows the same plain-or-field-builder rule as the
         * playingMusic pair above.
         */
        public ProtoBriefMusic nextMusic_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> nextMusicBuilder_;

        /**
         * @return Whether the nextMusic field is set.
         */
        @Override
        public boolean hasNextMusic() {
            // True once a field builder exists, even if nothing was set through it, as with field
            // 1.
            return nextMusicBuilder_ != null || nextMusic_ != null;
        }

        /**
         * @return The nextMusic.
         */
        @Override
        public ProtoBriefMusic getNextMusic() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                return nextMusic_ == null ? ProtoBriefMusic.getDefaultInstance() : nextMusic_;
            } else {
                return nextMusicBuilder_.getMessage();
            }
        }

        /**
         * Replaces field 2 outright. A null value is rejected on the plain path.
         */
        public Builder setNextMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                Objects.requireNonNull(value);
                nextMusic_ = value;
                onChanged();
            } else {
                nextMusicBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setNextMusic(
                ProtoBriefMusic.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                nextMusic_ = builderForValue.build();
                onChanged();
            } else {
                nextMusicBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * Lays the given message's set fields over the current value of field 2, or stores the
         * message as it is when field 2 is absent.
         */
        public Builder mergeNextMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                if (nextMusic_ != null) {
                    nextMusic_ =
                            ProtoBriefMusic.newBuilder(nextMusic_).mergeFrom(value).buildPartial();
                } else {
                    nextMusic_ = value;
                }
                onChanged();
            } else {
                nextMusicBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Dropping the field builder detaches any builder previously returned by
         * getNextMusicBuilder.
         */
        public Builder clearNextMusic() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                nextMusic_ = null;
                onChanged();
            } else {
                nextMusic_ = null;
                nextMusicBuilder_ = null;
            }

            return this;
        }

        /**
         * Puts field 2 into builder mode and marks it present. Edits to the returned builder
         * appear in the next buildPartial.
         */
        public ProtoBriefMusic.Builder getNextMusicBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic.Builder) proxyResult;
            }

            onChanged();
            return getNextMusicFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefMusicOrBuilder getNextMusicOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusicOrBuilder) proxyResult;
            }
            if (nextMusicBuilder_ != null) {
                return nextMusicBuilder_.getMessageOrBuilder();
            } else {
                return nextMusic_ == null ?
                        ProtoBriefMusic.getDefaultInstance() : nextMusic_;
            }
        }

        /**
         * Creates the field builder lazily from the current value and then clears nextMusic_, so
         * the two storage fields are never both set by these methods.
         */
        public final SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getNextMusicFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                nextMusicBuilder_ = new SingleFieldBuilderV3<
                        ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>(
                        getNextMusic(),
                        getParentForChildren(),
                        isClean());
                nextMusic_ = null;
            }
            return nextMusicBuilder_;
        }

        /**
         * Scalar builder fields have no presence. The setters and clear methods below call
         * onChanged, so a parent builder learns of each change.
         */
        public boolean pause_;

        /**
         * @return The pause.
         */
        @Override
        public boolean getPause() {
            return pause_;
        }

        /**
         * @param value The pause to set.
         * @return This builder for chaining.
         */
        public Builder setPause(boolean value) {
            if(PatchProxy.isSupport(Builder.class) ) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "32");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            pause_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearPause() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to false, which writeTo then leaves out of the output.
            pause_ = false;
            onChanged();
            return this;
        }

        /**
         * Holds any int, including numbers with no constant. setLoopModeValue stores its argument
         * without checking it.
         */
        public int loopMode_ = 0;

        /**
         * @return The enum numeric value on the wire for loopMode.
         */
        @Override
        public int getLoopModeValue() {
            return loopMode_;
        }

        /**
         * @param value The enum numeric value on the wire for loopMode to set.
         * @return This builder for chaining.
         */
        public Builder setLoopModeValue(int value) {
            if(PatchProxy.isSupport(Builder.class) ) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "34");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            loopMode_ = value;
            onChanged();
            return this;
        }

        /**
         * @return The loopMode.
         */
        @Override
        public PlaylistLoopMode getLoopMode() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (PlaylistLoopMode) proxyResult;
            }
            // A number without a constant maps to UNRECOGNIZED here, as in the message's
            // getLoopMode.
            @SuppressWarnings("deprecation")
            PlaylistLoopMode result = PlaylistLoopMode.valueOf(loopMode_);
            return result == null ? PlaylistLoopMode.UNRECOGNIZED : result;
        }

        /**
         * @param value The loopMode to set.
         * @return This builder for chaining.
         */
        public Builder setLoopMode(PlaylistLoopMode value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Rejects null before reading the enum number, so the field is left unchanged on
            // failure.
            Objects.requireNonNull(value);

            loopMode_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearLoopMode() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets the raw number to 0, the same value clear() and the message constructor use.
            loopMode_ = 0;
            onChanged();
            return this;
        }

        public boolean silence_;

        /**
         * @return The silence.
         */
        @Override
        public boolean getSilence() {
            return silence_;
        }

        /**
         * @param value The silence to set.
         * @return This builder for chaining.
         */
        public Builder setSilence(boolean value) {
            if(PatchProxy.isSupport(Builder.class) ) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "38");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            silence_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearSilence() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to false, so mergeFrom and writeTo treat the field as unset.
            silence_ = false;
            onChanged();
            return this;
        }

        /**
         * Holds the bits of an unsigned 64-bit value. A negative value set here goes out as a
         * large unsigned number; for example, −1 is written as 2^64−1 in 10 varint bytes.
         */
        public long startPlayTime_;

        /**
         * @return The startPlayTime.
         */
        @Override
        public long getStartPlayTime() {
            return startPlayTime_;
        }

        /**
         * @param value The startPlayTime to set.
         * @return This builder for chaining.
         */
        public Builder setStartPlayTime(long value) {
            if(PatchProxy.isSupport(Builder.class) ) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "40");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            startPlayTime_ = value;
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearStartPlayTime() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Zero is the value writeTo and mergeFrom treat as unset.
            startPlayTime_ = 0L;
            onChanged();
            return this;
        }
        /**
         * Replaces the whole unknown-field set using proto3 handling; mergeUnknownFields adds to
         * it instead.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * mergeFrom(ProtoPlayingInfo) calls this to add another message's unknown fields to this
         * builder's set.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }


    }

    /**
     * A single shared instance. toBuilder and mergeFrom compare against it by identity, so a
     * separately constructed empty message does not take those shortcuts.
     */
    public static final ProtoPlayingInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoPlayingInfo();
    }

    public static ProtoPlayingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The parser behind every static parse method and Builder.mergeFrom. parsePartialFrom runs the
     * stream constructor, which fills the fields tag by tag.
     */
    public static final Parser<ProtoPlayingInfo>
            PARSER = new AbstractParser<ProtoPlayingInfo>() {
        @Override
        public ProtoPlayingInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            return new ProtoPlayingInfo(input, extensionRegistry);
        }
    };

    /**
     * Makes PARSER available so messages that contain this type can read it with readMessage, the
     * way the stream constructor reads ProtoBriefMusic through ProtoBriefMusic.parser().
     */
    public static Parser<ProtoPlayingInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoPlayingInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the same object as getDefaultInstance, so identity checks against DEFAULT_INSTANCE
     * hold for it.
     */
    @Override
    public ProtoPlayingInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
