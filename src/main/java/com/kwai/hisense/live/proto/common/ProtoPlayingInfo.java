/*
 * Holds a player's playlist state as a protocol buffer message: the current and next song as
 * nested ProtoBriefMusic messages, a pause flag, a raw PlaylistLoopMode number, a silence flag and
 * a 64-bit start time. Bytes come in through the static parseFrom and parseDelimitedFrom
 * overloads, which all reach PARSER and then the private stream constructor that reads tagged
 * fields one at a time; writeTo and getSerializedSize walk the same six field numbers in ascending
 * order and skip default scalars. Builder keeps a mutable copy of the same fields, where each song
 * lives either in a plain reference or in a lazily created SingleFieldBuilderV3, and buildPartial
 * copies that state into a new message. DEFAULT_INSTANCE backs the getters of absent songs,
 * newBuilder, toBuilder and the early return in Builder.mergeFrom. Most non-trivial methods first
 * ask PatchProxy for a substitute result and return it whenever the answer is anything other than
 * the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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
 * Implements ProtoPlayingInfoOrBuilder, as Builder does, so code that only reads values can accept
 * either a built message or a builder in progress.
 */
public final class ProtoPlayingInfo extends GeneratedMessageV3 implements ProtoPlayingInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Reached only from Builder.buildPartial, which assigns every known field itself after this
     * call; the superclass constructor takes over the builder's unknown fields.
     */
    private ProtoPlayingInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults: both flags false, loop mode number 0 and start time 0. The two
     * song references stay null, which the has methods read as absent. Serves both
     * DEFAULT_INSTANCE and the parsing constructor, which calls it first.
     */
    public ProtoPlayingInfo() {
        pause_ = false;
        loopMode_ = 0;
        silence_ = false;
        startPlayTime_ = 0L;
    }

    /**
     * Returns the set filled by the parsing constructor or carried over from a Builder; writeTo
     * appends it after the known fields, so data under field numbers this class does not handle
     * survives a parse and re-serialize round trip.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads fields until the input ends. Each case value is a wire tag, computed as the field
     * number shifted left by three, ORed with the wire type; fields may arrive in any order and
     * any number of times.
     */
    private ProtoPlayingInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Collects every field whose tag is not one of the cases below; it is built and stored on
        // the message in the finally block.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, and case 0 turns that into a
                // normal end of parsing rather than an error.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10: a
                    // length-delimited nested message. If field 1 appears twice, the second copy
                    // is merged over the first through toBuilder and mergeFrom instead of
                    // replacing it, so subfields set only in the first copy survive.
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
                    // Tag 18 is 2 << 3 | 2, field 2; a repeated occurrence is merged into the
                    // earlier one exactly as for field 1.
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
                    // Tags 24, 32, 40 and 48 are fields 3 to 6 with wire type 0, a varint; for
                    // example 4 << 3 | 0 = 32. For these scalars a later occurrence simply
                    // overwrites the earlier value.
                    case 24: {
                        pause_ = input.readBool();
                        break;
                    }
                    case 32: {
                        // Stores the raw number without checking it against PlaylistLoopMode, so
                        // an unknown number is kept as is and only becomes UNRECOGNIZED when read
                        // through getLoopMode.
                        loopMode_ = input.readEnum();
                        break;
                    }
                    case 40: {
                        silence_ = input.readBool();
                        break;
                    }
                    case 48: {
                        // The unsigned 64-bit wire value lands in a signed long, so anything above
                        // Long.MAX_VALUE reads back as a negative number.
                        startPlayTime_ = input.readUInt64();
                        break;
                    }
                    default: {
                        // Unlisted tags are copied into unknownFields; a false return, as for an
                        // end-group tag, stops the loop just like tag 0.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message to the exception so callers such as
            // Builder.mergeFrom can still use the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so this constructor only ever throws
            // InvalidProtocolBufferException, with the partial message attached here too.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message attached to an
            // exception carries the unknown fields gathered up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }


    /**
     * Returns the same descriptor object as Builder.getDescriptor and
     * Builder.getDescriptorForType; hashCode mixes its hash into every message hash.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.K;
    }

    /**
     * Serves the reflection-based paths such as Builder.setField, clearField and the superclass
     * fallback in Builder.mergeFrom(Message); both this class and Builder are passed so accessors
     * can be resolved on each.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply hands back the PatchProxyResult.class object itself when it has nothing
        // to offer; any other value is cast and returned in place of the normal body. The same
        // check opens most methods below, each with its own string key within the class.
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        return HisenseCommonProto.L
                .ensureFieldAccessorsInitialized(
                        ProtoPlayingInfo.class, ProtoPlayingInfo.Builder.class);
    }

    /**
     * Field numbers 1 to 6 are the values shifted into the tags of the parsing constructor and
     * passed to writeTo and getSerializedSize; changing one breaks compatibility with already
     * encoded data.
     */
    public static final int PLAYING_MUSIC_FIELD_NUMBER = 1;
    /**
     * Null means the field is absent; getPlayingMusic never returns this null and substitutes the
     * ProtoBriefMusic default instance instead.
     */
    public ProtoBriefMusic playingMusic_;
    /**
     * <pre>
     * 正在播放的歌曲
     * </pre>
     *
     * @return Whether the playingMusic field is set.
     */
    @Override
    public boolean hasPlayingMusic() {
        // Presence comes only from the reference, so a present but empty ProtoBriefMusic still
        // counts as set, is still written and still takes part in equals and hashCode.
        return playingMusic_ != null;
    }

    /**
     * <pre>
     * 正在播放的歌曲
     * </pre>
     *
     * @return The playingMusic.
     */
    @Override
    public ProtoBriefMusic getPlayingMusic() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefMusic) proxyResult;
        }
        // Callers can chain getters on the result without a null check; use hasPlayingMusic to
        // tell an absent song from an empty one.
        return playingMusic_ == null ? ProtoBriefMusic.getDefaultInstance() : playingMusic_;
    }

    /**
     * <pre>
     * 正在播放的歌曲
     * </pre>
     */
    @Override
    public ProtoBriefMusicOrBuilder getPlayingMusicOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoBriefMusicOrBuilder) proxyResult;
        }
        // Returns the same object as getPlayingMusic; the OrBuilder return type lets callers treat
        // messages and builders alike.
        return getPlayingMusic();
    }

    public static final int NEXT_MUSIC_FIELD_NUMBER = 2;
    /**
     * Same null-means-absent rule as playingMusic_, with the default instance substituted by
     * getNextMusic.
     */
    public ProtoBriefMusic nextMusic_;
    /**
     * <pre>
     * 下一首播放的歌曲
     * </pre>
     *
     * @return Whether the nextMusic field is set.
     */
    @Override
    public boolean hasNextMusic() {
        return nextMusic_ != null;
    }

    /**
     * <pre>
     * 下一首播放的歌曲
     * </pre>
     *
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

    /**
     * <pre>
     * 下一首播放的歌曲
     * </pre>
     */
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
     * Proto3 scalar without presence: false cannot be told apart from a value never sent, and
     * writeTo omits it.
     */
    public boolean pause_;
    /**
     * <pre>
     * 是否处于暂停状态
     * </pre>
     *
     * @return The pause.
     */
    @Override
    public boolean getPause() {
        return pause_;
    }

    public static final int LOOP_MODE_FIELD_NUMBER = 4;
    /**
     * Raw wire number rather than the enum constant, so numbers that PlaylistLoopMode does not
     * define are kept through parsing, equals, hashCode and writing.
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
        // valueOf returns null for a number with no constant, which is reported as UNRECOGNIZED;
        // getLoopModeValue still returns the raw number, so for a stored 99 that no constant uses
        // the two getters disagree.
        @SuppressWarnings("deprecation")
        PlaylistLoopMode result = PlaylistLoopMode.valueOf(loopMode_);
        return result == null ? PlaylistLoopMode.UNRECOGNIZED : result;
    }

    public static final int SILENCE_FIELD_NUMBER = 5;
    /**
     * Like pause_, false is both the default and the not-sent state.
     */
    public boolean silence_;
    /**
     * <pre>
     * 是否处于静默状态
     * </pre>
     *
     * @return The silence.
     */
    @Override
    public boolean getSilence() {
        return silence_;
    }

    public static final int START_PLAY_TIME_FIELD_NUMBER = 6;
    /**
     * 0 is both the default and the not-sent state, so writeTo skips it and a parsed message
     * without field 6 reads 0.
     */
    public long startPlayTime_;
    /**
     * <pre>
     * 歌曲播放开始时间
     * </pre>
     *
     * @return The startPlayTime.
     */
    @Override
    public long getStartPlayTime() {
        return startPlayTime_;
    }

    /**
     * Memo for isInitialized: -1 means not yet computed, 1 initialized, 0 not initialized. The
     * method below only ever stores 1, since this message has no required fields.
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

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when the write was taken over by PatchProxy; nothing is
        // written here in that case.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoPlayingInfo.class, "7")) {
            return;
        }
        // Fields go out in ascending field number. Nested songs are written whenever present, even
        // when empty, while scalars equal to their default are skipped entirely.
        if (playingMusic_ != null) {
            output.writeMessage(1, getPlayingMusic());
        }
        if (nextMusic_ != null) {
            output.writeMessage(2, getNextMusic());
        }
        if (pause_ != false) {
            output.writeBool(3, pause_);
        }
        // Omitted when equal to PlaylistLoopMode.LOOP's number; when reading, an absent field 4
        // leaves loopMode_ at the 0 set by the no-arg constructor.
        if (loopMode_ != PlaylistLoopMode.LOOP.getNumber()) {
            output.writeEnum(4, loopMode_);
        }
        if (silence_ != false) {
            output.writeBool(5, silence_);
        }
        if (startPlayTime_ != 0L) {
            output.writeUInt64(6, startPlayTime_);
        }
        // Unknown fields kept from parsing are appended after all known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first computation; later calls return the cached total
        // without looking at the fields again, so values assigned to the public fields afterwards
        // are not reflected in it.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each branch mirrors a branch in writeTo, adding tag plus value size only where writeTo
        // would write. Example: pause_ true adds computeBoolSize(3, true) = 2 bytes, one for tag
        // 24 and one for the value; a negative startPlayTime_ adds 11, one tag byte plus a
        // ten-byte varint.
        if (playingMusic_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getPlayingMusic());
        }
        if (nextMusic_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getNextMusic());
        }
        if (pause_ != false) {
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
            size += CodedOutputStream
                    .computeUInt64Size(6, startPlayTime_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoPlayingInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other class are compared by the superclass equals instead of returning
        // false directly.
        if (!(obj instanceof ProtoPlayingInfo)) {
            return super.equals(obj);
        }
        ProtoPlayingInfo other = (ProtoPlayingInfo) obj;

        // Presence must match before content: an absent song and a present empty one are unequal,
        // even though both getters return equal default-valued messages.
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
        // Compares raw numbers, so two different unrecognized values are unequal although
        // getLoopMode returns UNRECOGNIZED for both.
        if (loopMode_ != other.loopMode_) return false;
        if (getSilence()
                != other.getSilence()) return false;
        if (getStartPlayTime()
                != other.getStartPlayTime()) return false;
        // Unknown fields count as well: two messages with identical known fields but different
        // unrecognized data are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 doubles as the not-yet-computed marker, so a hash that happens to come out as 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and folds in the descriptor (19 * 41 = 779 plus its hash); then for each
        // field it multiplies by 37 and adds the field number, and multiplies by 53 and adds the
        // value's hash. Songs are mixed in only when present, matching how equals checks presence
        // first.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasPlayingMusic()) {
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getPlayingMusic().hashCode();
        }
        if (hasNextMusic()) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getNextMusic().hashCode();
        }
        hash = (37 * hash) + 3;
        // Internal.hashBoolean yields 1231 for true and 1237 for false, so scalars always
        // contribute, even at their default.
        hash = (53 * hash) + Internal.hashBoolean(
                getPause());
        hash = (37 * hash) + 4;
        hash = (53 * hash) + loopMode_;
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashBoolean(
                getSilence());
        hash = (37 * hash) + 6;
        // Internal.hashLong XORs the high 32 bits into the low ones: a start time of 5 hashes to
        // 5, and 4294967296 (1 << 32) hashes to 1.
        hash = (53 * hash) + Internal.hashLong(
                getStartPlayTime());
        // Unknown fields are folded in last with multiplier 29, keeping the hash consistent with
        // equals, which compares them too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads report malformed input as
     * InvalidProtocolBufferException from PARSER, which parses the whole input and then runs the
     * initialization check.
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
     * Stream overloads go through parseWithIOException, which unwraps an I/O failure so it reaches
     * the caller as the IOException raised while reading rather than wrapped in a parse exception.
     */
    public static ProtoPlayingInfo parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPlayingInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoPlayingInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPlayingInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, leaving the stream
     * positioned at the next message; returns null when the stream is already at its end.
     */
    public static ProtoPlayingInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPlayingInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoPlayingInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPlayingInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position until readTag reports the end.
     */
    public static ProtoPlayingInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoPlayingInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoPlayingInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoPlayingInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoPlayingInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Ignores this instance's contents and hands out an empty builder; use toBuilder to start
        // from this message's values.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoPlayingInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // DEFAULT_INSTANCE.toBuilder takes the branch that skips merging, so this yields a fresh
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoPlayingInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoPlayingInfo.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts empty and merges prototype, so the builder copies its non-default scalars and
        // unknown fields; its song messages are shared by reference rather than copied, since
        // mergePlayingMusic stores value directly when nothing is held yet.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance has nothing to merge, so it gets a plain new Builder; any other
        // message is copied through mergeFrom(ProtoPlayingInfo), which skips default scalars.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoPlayingInfo.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The returned builder reports its changes to parent through onChanged; this is the path
        // used when a ProtoPlayingInfo is edited as a field inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart holding the same six fields. Each song getter reads from a nested
     * SingleFieldBuilderV3 when one exists and from the plain reference otherwise, and
     * buildPartial follows the same rule when producing a message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoPlayingInfoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.K;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.L
                    .ensureFieldAccessorsInitialized(
                            ProtoPlayingInfo.class, ProtoPlayingInfo.Builder.class);
        }

        /**
         * Private; instances come from newBuilder, toBuilder, newBuilderForType and clone.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoPlayingInfo.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            // Both branches null the plain reference; the builder branch also drops the nested
            // field builder, so the next getter falls back to the null reference and the song
            // reads as absent.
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
            // Scalars return to the values the message's no-arg constructor uses, so a cleared
            // builder builds a message equal in known fields to the default instance.
            pause_ = false;

            loopMode_ = 0;

            silence_ = false;

            startPlayTime_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.K;
        }

        @Override
        public ProtoPlayingInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            // The shared default message, never a snapshot of this builder's contents.
            return ProtoPlayingInfo.getDefaultInstance();
        }

        @Override
        public ProtoPlayingInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            // The new result's memo starts at -1 and isInitialized only ever stores and returns
            // true, so the exception branch is not reached for messages built here.
            ProtoPlayingInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoPlayingInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            // The private message constructor takes only the unknown fields from this builder;
            // each known field is assigned below.
            ProtoPlayingInfo result = new ProtoPlayingInfo(this);
            // When a nested field builder exists it holds the current song and playingMusic_ is
            // null, so the value must come from the field builder.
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
            // onBuilt marks this builder clean, so the next change reports to a parent builder
            // again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The superclass builds a partial message from this builder and merges it into a new
            // Builder, so later edits to either builder do not affect the other.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflection-based setter; the superclass resolves field through the table from
            // internalGetFieldAccessorTable and calls the matching typed setter.
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoPlayingInfo.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, ProtoPlayingInfo.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, ProtoPlayingInfo.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // applyThreeRefs takes objects, so the int index gets boxed; the isSupport check means
            // that call is made only when PatchProxy reports support for this class.
            if (PatchProxy.isSupport(ProtoPlayingInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, ProtoPlayingInfo.Builder.class, "11");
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
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoPlayingInfo.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoPlayingInfo.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Messages of this exact class take the typed merge below; anything else goes through
            // the superclass's reflection-based merge.
            if (other instanceof ProtoPlayingInfo) {
                return mergeFrom((ProtoPlayingInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoPlayingInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoPlayingInfo.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Identity check against the shared instance: merging the default changes nothing, so
            // it returns without calling onChanged.
            if (other == ProtoPlayingInfo.getDefaultInstance()) {
                return this;
            }
            // Songs merge into any song already held instead of replacing it; see
            // mergePlayingMusic for how the two are combined.
            if (other.hasPlayingMusic()) {
                mergePlayingMusic(other.getPlayingMusic());
            }
            if (other.hasNextMusic()) {
                mergeNextMusic(other.getNextMusic());
            }
            // Scalars are copied only when non-default, so a merge can set them but never clear
            // them. Example: with pause_ already true here, merging a message whose pause is false
            // leaves pause_ true; clearPause is the way to reset it.
            if (other.getPause() != false) {
                setPause(other.getPause());
            }
            // Loop mode is copied whenever the raw number is non-zero, unrecognized numbers
            // included.
            if (other.loopMode_ != 0) {
                setLoopModeValue(other.getLoopModeValue());
            }
            if (other.getSilence() != false) {
                setSilence(other.getSilence());
            }
            if (other.getStartPlayTime() != 0L) {
                setStartPlayTime(other.getStartPlayTime());
            }
            // Unknown fields are combined with those already held rather than replaced, and a
            // single onChanged covers the whole merge.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder is always complete and build never fails this
            // check.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoPlayingInfo.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            ProtoPlayingInfo parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check, so whatever was read gets
                // merged.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the fields read before the failure are still merged in the
                // finally block before the exception propagates; unwrapIOException turns a wrapped
                // I/O error back into the original IOException.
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
         * Plain storage for field 1 while no nested field builder exists. Once
         * getPlayingMusicFieldBuilder has run, this stays null and playingMusicBuilder_ holds the
         * value, so at most one of the two is in use.
         */
        public ProtoBriefMusic playingMusic_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> playingMusicBuilder_;
        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         *
         * @return Whether the playingMusic field is set.
         */
        @Override
        public boolean hasPlayingMusic() {
            // A nested field builder counts as presence even if nothing was set through it, so
            // calling getPlayingMusicBuilder alone makes this return true.
            return playingMusicBuilder_ != null || playingMusic_ != null;
        }

        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         *
         * @return The playingMusic.
         */
        @Override
        public ProtoBriefMusic getPlayingMusic() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                return playingMusic_ == null ? ProtoBriefMusic.getDefaultInstance() : playingMusic_;
            } else {
                // getMessage returns a message reflecting the nested builder's current state.
                return playingMusicBuilder_.getMessage();
            }
        }

        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        public Builder setPlayingMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected here only on the plain-reference path; with a nested builder the
            // value is handed to setMessage instead.
            if (playingMusicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                playingMusic_ = value;
                onChanged();
            } else {
                playingMusicBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        public Builder setPlayingMusic(
                ProtoBriefMusic.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, ProtoPlayingInfo.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (playingMusicBuilder_ == null) {
                // The given builder is built at call time; later changes to it are not seen by
                // this field.
                playingMusic_ = builderForValue.build();
                onChanged();
            } else {
                playingMusicBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        public Builder mergePlayingMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // With a song already held, value's set fields are merged over it through a temporary
            // builder, so fields set only in the held song survive; with none held, value itself
            // is stored by reference.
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
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        public Builder clearPlayingMusic() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Either path leaves the field absent; the nested builder is discarded rather than
            // cleared, so a builder obtained earlier from getPlayingMusicBuilder is no longer
            // attached to this field.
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
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        public ProtoBriefMusic.Builder getPlayingMusicBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic.Builder) proxyResult;
            }

            // Marks this builder changed before handing out the nested builder, since the caller
            // can then edit the song directly without going through this class.
            onChanged();
            return getPlayingMusicFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        @Override
        public ProtoBriefMusicOrBuilder getPlayingMusicOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusicOrBuilder) proxyResult;
            }
            // With a nested builder this is a live view whose contents follow later edits;
            // otherwise it is the stored message or the default instance.
            if (playingMusicBuilder_ != null) {
                return playingMusicBuilder_.getMessageOrBuilder();
            } else {
                return playingMusic_ == null ?
                        ProtoBriefMusic.getDefaultInstance() : playingMusic_;
            }
        }

        /**
         * <pre>
         * 正在播放的歌曲
         * </pre>
         */
        public final SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getPlayingMusicFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Created on first request, seeded with the current song or the default instance,
            // linked to this builder as parent and told whether this builder is clean;
            // playingMusic_ is then nulled so the field builder is the only holder of the value.
            if (playingMusicBuilder_ == null) {
                playingMusicBuilder_ = new SingleFieldBuilderV3<>(
                        getPlayingMusic(),
                        getParentForChildren(),
                        isClean());
                playingMusic_ = null;
            }
            return playingMusicBuilder_;
        }

        /**
         * Same storage rule as playingMusic_: null while nextMusicBuilder_ holds the value, and at
         * most one of the two in use.
         */
        public ProtoBriefMusic nextMusic_ = null;
        public SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder> nextMusicBuilder_;
        /**
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         *
         * @return Whether the nextMusic field is set.
         */
        @Override
        public boolean hasNextMusic() {
            // As with the current song, merely obtaining getNextMusicBuilder makes this report
            // true.
            return nextMusicBuilder_ != null || nextMusic_ != null;
        }

        /**
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         *
         * @return The nextMusic.
         */
        @Override
        public ProtoBriefMusic getNextMusic() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "24");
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
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        public Builder setNextMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (nextMusicBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                nextMusic_ = value;
                onChanged();
            } else {
                nextMusicBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        public Builder setNextMusic(
                ProtoBriefMusic.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, ProtoPlayingInfo.Builder.class, "26");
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
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        public Builder mergeNextMusic(ProtoBriefMusic value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merges over a held song or stores value by reference, the same as mergePlayingMusic.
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
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        public Builder clearNextMusic() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Discards the nested builder, detaching any builder handed out earlier by
            // getNextMusicBuilder.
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
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        public ProtoBriefMusic.Builder getNextMusicBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoBriefMusic.Builder) proxyResult;
            }

            onChanged();
            return getNextMusicFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        @Override
        public ProtoBriefMusicOrBuilder getNextMusicOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "30");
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
         * <pre>
         * 下一首播放的歌曲
         * </pre>
         */
        public final SingleFieldBuilderV3<
                ProtoBriefMusic, ProtoBriefMusic.Builder, ProtoBriefMusicOrBuilder>
        getNextMusicFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Seeds the field builder with the current next song, then nulls nextMusic_ so getters
            // and buildPartial read only from the field builder.
            if (nextMusicBuilder_ == null) {
                nextMusicBuilder_ = new SingleFieldBuilderV3<>(
                        getNextMusic(),
                        getParentForChildren(),
                        isClean());
                nextMusic_ = null;
            }
            return nextMusicBuilder_;
        }

        /**
         * The Java default false matches the message default, so a new builder needs no explicit
         * initialization.
         */
        public boolean pause_;
        /**
         * <pre>
         * 是否处于暂停状态
         * </pre>
         *
         * @return The pause.
         */
        @Override
        public boolean getPause() {
            return pause_;
        }

        /**
         * <pre>
         * 是否处于暂停状态
         * </pre>
         *
         * @param value The pause to set.
         * @return This builder for chaining.
         */
        public Builder setPause(boolean value) {

            // applyOneRefs takes an object, so the boolean gets boxed; isSupport limits that call
            // to when PatchProxy reports support for this class.
            if (PatchProxy.isSupport(ProtoPlayingInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "32");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            pause_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否处于暂停状态
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearPause() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "33");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            pause_ = false;
            onChanged();
            return this;
        }

        /**
         * Raw loop mode number; 0 is the value clear and clearLoopMode reset to and the one
         * mergeFrom treats as not set.
         */
        public int loopMode_ = 0;
        /**
         * @return The enum numeric value on the wire for loopMode.
         */
        @Override public int getLoopModeValue() {
            return loopMode_;
        }
        /**
         * @param value The enum numeric value on the wire for loopMode to set.
         * @return This builder for chaining.
         */
        public Builder setLoopModeValue(int value) {

            if (PatchProxy.isSupport(ProtoPlayingInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "34");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Accepts any int, including numbers that no PlaylistLoopMode constant uses;
            // getLoopMode then reports UNRECOGNIZED while the number is still written and parsed.
            loopMode_ = value;
            onChanged();
            return this;
        }

        /**
         * @return The loopMode.
         */
        @Override
        public PlaylistLoopMode getLoopMode() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "35");
            if (proxyResult != PatchProxyResult.class) {
                return (PlaylistLoopMode) proxyResult;
            }
            @SuppressWarnings("deprecation")
            PlaylistLoopMode result = PlaylistLoopMode.valueOf(loopMode_);
            return result == null ? PlaylistLoopMode.UNRECOGNIZED : result;
        }

        /**
         * @param value The loopMode to set.
         * @return This builder for chaining.
         */
        public Builder setLoopMode(PlaylistLoopMode value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "36");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected before getNumber is called, so a null constant never reaches
            // loopMode_.
            if (value == null) {
                throw new NullPointerException();
            }

            loopMode_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearLoopMode() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "37");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to 0, the same number mergeFrom skips when copying from another message.
            loopMode_ = 0;
            onChanged();
            return this;
        }

        /**
         * Like pause_, defaults to false, which writeTo omits.
         */
        public boolean silence_;
        /**
         * <pre>
         * 是否处于静默状态
         * </pre>
         *
         * @return The silence.
         */
        @Override
        public boolean getSilence() {
            return silence_;
        }

        /**
         * <pre>
         * 是否处于静默状态
         * </pre>
         *
         * @param value The silence to set.
         * @return This builder for chaining.
         */
        public Builder setSilence(boolean value) {

            if (PatchProxy.isSupport(ProtoPlayingInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "38");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            silence_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否处于静默状态
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearSilence() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "39");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            silence_ = false;
            onChanged();
            return this;
        }

        /**
         * Java default 0 matches the message default, which writeTo skips.
         */
        public long startPlayTime_;
        /**
         * <pre>
         * 歌曲播放开始时间
         * </pre>
         *
         * @return The startPlayTime.
         */
        @Override
        public long getStartPlayTime() {
            return startPlayTime_;
        }

        /**
         * <pre>
         * 歌曲播放开始时间
         * </pre>
         *
         * @param value The startPlayTime to set.
         * @return This builder for chaining.
         */
        public Builder setStartPlayTime(long value) {

            if (PatchProxy.isSupport(ProtoPlayingInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoPlayingInfo.Builder.class, "40");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            // Any long is stored; a negative value is written as a ten-byte unsigned varint and
            // reads back as the same negative long.
            startPlayTime_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 歌曲播放开始时间
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearStartPlayTime() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoPlayingInfo.Builder.class, "41");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            startPlayTime_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoPlayingInfo.Builder.class, "42");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces the unknown fields held by this builder through the superclass's proto3
            // setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoPlayingInfo.Builder.class, "43");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Combines with the unknown fields already held; mergeFrom(ProtoPlayingInfo) relies on
            // this to keep both sides' unrecognized data.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty instance: returned by getDefaultInstance and getDefaultInstanceForType, used by
     * newBuilder, and compared by identity in toBuilder and Builder.mergeFrom, so replacing it
     * with an equal copy would change those paths.
     */
    public static final ProtoPlayingInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoPlayingInfo();
    }

    public static ProtoPlayingInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload ends here; AbstractParser supplies the byte,
     * buffer and stream entry points around parsePartialFrom and adds the initialization check for
     * the non-partial ones.
     */
    public static final Parser<ProtoPlayingInfo>
            PARSER = new AbstractParser<ProtoPlayingInfo>() {
        @Override
        public ProtoPlayingInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // the patch key is this anonymous parser's own class
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoPlayingInfo) proxyResult;
            }
            // All decoding happens in the private stream constructor; on failure its exception
            // already carries the partial message.
            return new ProtoPlayingInfo(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared PARSER as getParserForType, in the same way ProtoBriefMusic.parser()
     * is passed to readMessage by the constructor above.
     */
    public static Parser<ProtoPlayingInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoPlayingInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoPlayingInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
