/*
 * Holds one game room's state as a proto3 message: two int32 values, a flag, two strings and a
 * oneof that holds one nested game message of four possible kinds. It comes with a nested Builder
 * for editing and a parser for the wire format. Bytes come in through PARSER, whose
 * parsePartialFrom runs the private stream constructor; every static parseFrom overload hands its
 * input to PARSER. Bytes go out through writeTo, which leaves out each plain field that holds its
 * default. Builder keeps its own copy of the fields, and buildPartial copies them into a new
 * instance, taking the nested value from a field builder when one was created. Many methods first
 * ask PatchProxy and return its value instead when it gives back something other than
 * PatchProxyResult.class.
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

/**
 * Proto3 message with five plain fields and a oneof, gameInfo, that holds at most one of
 * BombGameInfo, DranenexGameInfo, UndercoverGameInfo or GuessSongGameInfo. Apart from caching
 * the string form, a built instance is not changed by its own methods. Build one through Builder
 * or parse one with PARSER.
 */
public final class EntGameRoomInfo extends
        GeneratedMessageV3 implements
        EntGameRoomInfoOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use EntGameRoomInfo.newBuilder() to construct.
    private EntGameRoomInfo(GeneratedMessageV3.Builder<?> builder) {
        // Called only by Builder.buildPartial, which assigns every field right after this call.
        // The superclass constructor takes the builder's unknown fields, so they reach the built
        // message through this call.
        super(builder);
    }

    /**
     * Sets the proto3 defaults of 0, false and the empty string; gameInfoCase_ starts at 0 from
     * its own initializer. DEFAULT_INSTANCE and the stream constructor both start from here, so a
     * field missing from the input keeps these values.
     */
    public EntGameRoomInfo() {
        roomGameStatus_ = 0;
        roomGameId_ = 0;
        canExit_ = false;
        roomGameBgUrl_ = "";
        resourceConfigUrl_ = "";
    }

    /**
     * Reads tags until the input ends or an end-group tag arrives, storing each known field as it
     * comes. A plain field that appears twice keeps its last value, while a nested game message
     * seen twice under the same member is merged. A failure still hands out the partly filled
     * message through the exception.
     */
    private EntGameRoomInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is checked before anything is read, so a null one fails at once instead of
        // only when a nested message turns up.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which the first case turns into loop
                // exit. A tag packs field number and wire type as number * 8 + type:
                // room_game_status gives 1 * 8 + 0 = 8 (varint), room_game_bg_url gives 4 * 8 + 2
                // = 34 (length-delimited) and bomb gives 11 * 8 + 2 = 90.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        // int32 values may be negative; a negative one arrives as a ten-byte
                        // varint and reads back to the same int.
                        roomGameStatus_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        roomGameId_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        canExit_ = input.readBool();
                        break;
                    }
                    case 34: {
                        // Bytes that are not valid UTF-8 make readStringRequireUtf8 throw
                        // InvalidProtocolBufferException, so right after parsing these string
                        // fields hold a String.
                        roomGameBgUrl_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 42: {
                        resourceConfigUrl_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 90: {
                        BombGameInfo.Builder subBuilder = null;
                        // If bomb is already the set member, its earlier value becomes a builder
                        // and the new one is merged over it, so field 11 seen twice acts like one
                        // merged message. If a different member was set, subBuilder stays null and
                        // the new bomb replaces it: input with field 12 and then field 11 ends
                        // with case 11 and the field 12 value gone.
                        if (gameInfoCase_ == 11) {
                            subBuilder = ((BombGameInfo) gameInfo_).toBuilder();
                        }
                        gameInfo_ = input.readMessage(BombGameInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BombGameInfo) gameInfo_);
                            gameInfo_ = subBuilder.buildPartial();
                        }
                        // The case number is written only after readMessage succeeds, so if
                        // reading throws, gameInfo_ and the case still agree on the member set
                        // before.
                        gameInfoCase_ = 11;
                        break;
                    }
                    case 98: {
                        // Same pattern as bomb under case 12; the two members below use 13 and 14.
                        DranenexGameInfo.Builder subBuilder = null;
                        if (gameInfoCase_ == 12) {
                            subBuilder = ((DranenexGameInfo) gameInfo_).toBuilder();
                        }
                        gameInfo_ = input.readMessage(DranenexGameInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DranenexGameInfo) gameInfo_);
                            gameInfo_ = subBuilder.buildPartial();
                        }
                        gameInfoCase_ = 12;
                        break;
                    }
                    case 106: {
                        UndercoverGameInfo.Builder subBuilder = null;
                        if (gameInfoCase_ == 13) {
                            subBuilder = ((UndercoverGameInfo) gameInfo_).toBuilder();
                        }
                        gameInfo_ = input.readMessage(UndercoverGameInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UndercoverGameInfo) gameInfo_);
                            gameInfo_ = subBuilder.buildPartial();
                        }
                        gameInfoCase_ = 13;
                        break;
                    }
                    case 114: {
                        GuessSongGameInfo.Builder subBuilder = null;
                        if (gameInfoCase_ == 14) {
                            subBuilder = ((GuessSongGameInfo) gameInfo_).toBuilder();
                        }
                        gameInfo_ = input.readMessage(GuessSongGameInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GuessSongGameInfo) gameInfo_);
                            gameInfo_ = subBuilder.buildPartial();
                        }
                        gameInfoCase_ = 14;
                        break;
                    }
                    default: {
                        // Any other tag, including a known field number with an unexpected wire
                        // type, goes into unknownFields so writeTo can put it back out.
                        // parseUnknownFieldProto3 returns false for an end-group tag, which ends
                        // this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-built message lets a caller such as
            // Builder.mergeFrom(CodedInputStream, ExtensionRegistryLite) keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // IO errors from the stream are wrapped, so callers of this constructor see
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the partial message handed out by an exception
            // has its unknown fields set as well.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the set captured while parsing or taken over from the builder; writeTo,
        // getSerializedSize, equals and hashCode all include it.
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.k1;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class marker,
        // that value is returned and the rest of the body is skipped. Many methods below open with
        // the same check, each with its own key string.
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (FieldAccessorTable) result;
        }
        // The accessor table serves reflective access by field descriptor, such as
        // Builder.setField and clearField; ensureFieldAccessorsInitialized binds it to this class
        // and its Builder the first time it is needed.
        return HisenseKlinkMsgProto.l1
                .ensureFieldAccessorsInitialized(
                        EntGameRoomInfo.class, EntGameRoomInfo.Builder.class);
    }

    /**
     * gameInfoCase_ names the member that gameInfo_ holds: 11 bomb, 12 dranenex, 13 undercover,
     * 14 guess song, and 0 none, in which case gameInfo_ is not read. Every reader casts gameInfo_
     * according to this number, so the two must always change together.
     */
    public int gameInfoCase_ = 0;
    public Object gameInfo_;

    public enum
            GameInfoCase
            implements Internal.EnumLite {
        /**
         * Each constant carries the proto field number of its member, and GAMEINFO_NOT_SET carries
         * 0. These match the numbers stored in gameInfoCase_.
         */
        BOMB(11),
        DRANENEX(12),
        UNDERCOVER(13),
        GUESS_SONG(14),
        GAMEINFO_NOT_SET(0);
        public final int value;

        private GameInfoCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static GameInfoCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Turns a stored case number back into its constant. A number other than 0 or 11 to 14
         * gives null, e.g. forNumber(15) is null, and a switch on that null result would throw
         * NullPointerException.
         */
        public static GameInfoCase forNumber(int value) {
            switch (value) {
                case 11:
                    return BOMB;
                case 12:
                    return DRANENEX;
                case 13:
                    return UNDERCOVER;
                case 14:
                    return GUESS_SONG;
                case 0:
                    return GAMEINFO_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    ;

    @Override
    public GameInfoCase
    getGameInfoCase() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (GameInfoCase) result;
        }
        // Computed from gameInfoCase_ on every call rather than stored, so it always matches the
        // number that writeTo and the getters test.
        return GameInfoCase.forNumber(
                gameInfoCase_);
    }

    public static final int ROOM_GAME_STATUS_FIELD_NUMBER = 1;
    /**
     * Any int32, negatives included. 0 is both the default and the value writeTo leaves out, so a
     * status of 0 looks the same as a missing one after a round trip.
     */
    public int roomGameStatus_;

    /**
     * <pre>
     * 房间游戏状态
     * </pre>
     *
     * <code>int32 room_game_status = 1;</code>
     *
     * @return The roomGameStatus.
     */
    @Override
    public int getRoomGameStatus() {
        return roomGameStatus_;
    }

    public static final int ROOM_GAME_ID_FIELD_NUMBER = 2;
    /**
     * Same rule as roomGameStatus_: writeTo leaves out 0, and a missing field reads back as 0.
     */
    public int roomGameId_;

    /**
     * <pre>
     * 房间游戏ID
     * </pre>
     *
     * <code>int32 room_game_id = 2;</code>
     *
     * @return The roomGameId.
     */
    @Override
    public int getRoomGameId() {
        return roomGameId_;
    }

    public static final int CAN_EXIT_FIELD_NUMBER = 3;
    /**
     * writeTo writes only true; false is the default and is also what a missing field reads as.
     */
    public boolean canExit_;

    /**
     * <pre>
     * 是否能退出
     * </pre>
     *
     * <code>bool can_exit = 3;</code>
     *
     * @return The canExit.
     */
    @Override
    public boolean getCanExit() {
        return canExit_;
    }

    public static final int ROOM_GAME_BG_URL_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString carrying the same UTF-8 text; each getter converts on
     * demand and stores its result back here. The field is volatile so another thread sees the
     * whole converted object.
     */
    public volatile Object roomGameBgUrl_;

    /**
     * <pre>
     * 房间游戏背景url
     * </pre>
     *
     * <code>string room_game_bg_url = 4;</code>
     *
     * @return The roomGameBgUrl.
     */
    @Override
    public String getRoomGameBgUrl() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A freshly parsed message holds a String here. After getRoomGameBgUrlBytes has stored a
        // ByteString, this call decodes it and stores the String back, so the stored form can
        // switch back and forth as the two getters alternate; concurrent callers may each convert,
        // and each stores an equal value.
        Object ref = roomGameBgUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomGameBgUrl_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 房间游戏背景url
     * </pre>
     *
     * <code>string room_game_bg_url = 4;</code>
     *
     * @return The bytes for roomGameBgUrl.
     */
    @Override
    public ByteString
    getRoomGameBgUrlBytes() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // Encodes the String as UTF-8 and keeps the resulting ByteString; e.g. "ab" becomes the
        // two bytes 0x61 0x62. writeTo and getSerializedSize call this to test for emptiness, so
        // serializing leaves the byte form stored.
        Object ref = roomGameBgUrl_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            roomGameBgUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RESOURCE_CONFIG_URL_FIELD_NUMBER = 5;
    /**
     * Same two-form storage as roomGameBgUrl_, for field 5.
     */
    public volatile Object resourceConfigUrl_;

    /**
     * <pre>
     * 资源配置地址
     * </pre>
     *
     * <code>string resource_config_url = 5;</code>
     *
     * @return The resourceConfigUrl.
     */
    @Override
    public String getResourceConfigUrl() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Same lazy decoding as getRoomGameBgUrl, for field 5.
        Object ref = resourceConfigUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            resourceConfigUrl_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 资源配置地址
     * </pre>
     *
     * <code>string resource_config_url = 5;</code>
     *
     * @return The bytes for resourceConfigUrl.
     */
    @Override
    public ByteString
    getResourceConfigUrlBytes() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        // Same lazy encoding as getRoomGameBgUrlBytes; writeTo and getSerializedSize also call
        // this one.
        Object ref = resourceConfigUrl_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            resourceConfigUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int BOMB_FIELD_NUMBER = 11;

    /**
     * <pre>
     * 炸弹游戏
     * </pre>
     *
     * @return Whether the bomb field is set.
     */
    @Override
    public boolean hasBomb() {
        // Only the case number is checked, so bomb counts as set even when its nested message has
        // only default values.
        return gameInfoCase_ == 11;
    }

    /**
     * <pre>
     * 炸弹游戏
     * </pre>
     *
     * @return The bomb.
     */
    @Override
    public BombGameInfo getBomb() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (BombGameInfo) result;
        }
        // When another member or none is set, the nested type's default instance comes back
        // instead of gameInfo_, so callers can read fields without a has check first.
        if (gameInfoCase_ == 11) {
            return (BombGameInfo) gameInfo_;
        }
        return BombGameInfo.getDefaultInstance();
    }

    /**
     * <pre>
     * 炸弹游戏
     * </pre>
     */
    @Override
    public BombGameInfoOrBuilder getBombOrBuilder() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (BombGameInfoOrBuilder) result;
        }
        // A built message has no nested builder, so this gives back the same object as getBomb.
        if (gameInfoCase_ == 11) {
            return (BombGameInfo) gameInfo_;
        }
        return BombGameInfo.getDefaultInstance();
    }

    public static final int DRANENEX_FIELD_NUMBER = 12;

    /**
     * <pre>
     * 你画我猜
     * </pre>
     *
     * @return Whether the dranenex field is set.
     */
    @Override
    public boolean hasDranenex() {
        // Dranenex follows the bomb pattern with case 12.
        return gameInfoCase_ == 12;
    }

    /**
     * <pre>
     * 你画我猜
     * </pre>
     *
     * @return The dranenex.
     */
    @Override
    public DranenexGameInfo getDranenex() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "9");
        if (result != PatchProxyResult.class) {
            return (DranenexGameInfo) result;
        }
        // Returns the stored dranenex only under case 12, otherwise the default instance.
        if (gameInfoCase_ == 12) {
            return (DranenexGameInfo) gameInfo_;
        }
        return DranenexGameInfo.getDefaultInstance();
    }

    /**
     * <pre>
     * 你画我猜
     * </pre>
     */
    @Override
    public DranenexGameInfoOrBuilder getDranenexOrBuilder() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "10");
        if (result != PatchProxyResult.class) {
            return (DranenexGameInfoOrBuilder) result;
        }
        if (gameInfoCase_ == 12) {
            return (DranenexGameInfo) gameInfo_;
        }
        return DranenexGameInfo.getDefaultInstance();
    }

    public static final int UNDERCOVER_FIELD_NUMBER = 13;

    /**
     * <pre>
     * 谁是卧底
     * </pre>
     *
     * @return Whether the undercover field is set.
     */
    @Override
    public boolean hasUndercover() {
        // Undercover follows the bomb pattern with case 13.
        return gameInfoCase_ == 13;
    }

    /**
     * <pre>
     * 谁是卧底 游戏
     * </pre>
     *
     * @return The undercover.
     */
    @Override
    public UndercoverGameInfo getUndercover() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return (UndercoverGameInfo) result;
        }
        // Returns the stored undercover only under case 13, otherwise the default instance.
        if (gameInfoCase_ == 13) {
            return (UndercoverGameInfo) gameInfo_;
        }
        return UndercoverGameInfo.getDefaultInstance();
    }

    /**
     * <pre>
     * 谁是卧底 游戏
     * </pre>
     */
    @Override
    public UndercoverGameInfoOrBuilder getUndercoverOrBuilder() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return (UndercoverGameInfoOrBuilder) result;
        }
        if (gameInfoCase_ == 13) {
            return (UndercoverGameInfo) gameInfo_;
        }
        return UndercoverGameInfo.getDefaultInstance();
    }

    public static final int GUESS_SONG_FIELD_NUMBER = 14;

    /**
     * <pre>
     * 猜歌
     * </pre>
     *
     * @return Whether the guessSong field is set.
     */
    @Override
    public boolean hasGuessSong() {
        // Guess song follows the bomb pattern with case 14.
        return gameInfoCase_ == 14;
    }

    /**
     * <pre>
     * 猜歌
     * </pre>
     *
     * @return The guessSong.
     */
    @Override
    public GuessSongGameInfo getGuessSong() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameInfo) result;
        }
        // Returns the stored guess song only under case 14, otherwise the default instance.
        if (gameInfoCase_ == 14) {
            return (GuessSongGameInfo) gameInfo_;
        }
        return GuessSongGameInfo.getDefaultInstance();
    }

    /**
     * <pre>
     * 猜歌
     * </pre>
     */
    @Override
    public GuessSongGameInfoOrBuilder getGuessSongOrBuilder() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (GuessSongGameInfoOrBuilder) result;
        }
        if (gameInfoCase_ == 14) {
            return (GuessSongGameInfo) gameInfo_;
        }
        return GuessSongGameInfo.getDefaultInstance();
    }

    /**
     * -1 means not checked yet, 1 means initialized and 0 means not initialized. The field is
     * public, so any code that writes it changes what isInitialized reports.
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

        // No field of this message is required, so the first call stores 1 and later calls answer
        // true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // When applyVoidOneRefs returns true, writeTo returns without writing anything.
        if (PatchProxy.applyVoidOneRefs(output, this, EntGameRoomInfo.class, "15")) {
            return;
        }
        // Fields go out in field-number order, and each plain field is skipped at its default.
        // E.g. status 5, id 0, canExit true and bg url "ab" produce eight bytes, 08 05 18 01 22 02
        // 61 62, with tags 8, 24 and 34 and no bytes at all for the id.
        if (roomGameStatus_ != 0) {
            output.writeInt32(1, roomGameStatus_);
        }
        if (roomGameId_ != 0) {
            output.writeInt32(2, roomGameId_);
        }
        if (canExit_) {
            output.writeBool(3, canExit_);
        }
        // Emptiness is tested on the byte form, which also leaves a ByteString stored; writeString
        // then writes whichever form is held.
        if (!getRoomGameBgUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, roomGameBgUrl_);
        }
        if (!getResourceConfigUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, resourceConfigUrl_);
        }
        // At most one of these four tests can pass, because all of them compare the same case
        // number. A set member is written even when its nested message is empty, so which member
        // was set survives a round trip.
        if (gameInfoCase_ == 11) {
            output.writeMessage(11, (BombGameInfo) gameInfo_);
        }
        if (gameInfoCase_ == 12) {
            output.writeMessage(12, (DranenexGameInfo) gameInfo_);
        }
        if (gameInfoCase_ == 13) {
            output.writeMessage(13, (UndercoverGameInfo) gameInfo_);
        }
        if (gameInfoCase_ == 14) {
            output.writeMessage(14, (GuessSongGameInfo) gameInfo_);
        }
        // Unknown fields are written last, so fields this class does not know are carried through
        // a parse and write cycle.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize comes from the superclass and holds -1 until the first call. Caching works
        // because a built message keeps its values; switching a string between its two forms does
        // not change its byte count.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Uses the same skipping rules as writeTo, so the size matches the bytes written. With the
        // writeTo example: computeInt32Size(1, 5) = 2, computeBoolSize(3, true) = 2 and
        // computeStringSize(4, "ab") = 1 tag + 1 length + 2 = 4, for a total of 8. A negative
        // status costs 11 bytes, because an int32 varint sign-extends to ten bytes.
        if (roomGameStatus_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, roomGameStatus_);
        }
        if (roomGameId_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, roomGameId_);
        }
        if (canExit_) {
            size += CodedOutputStream
                    .computeBoolSize(3, canExit_);
        }
        if (!getRoomGameBgUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, roomGameBgUrl_);
        }
        if (!getResourceConfigUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, resourceConfigUrl_);
        }
        if (gameInfoCase_ == 11) {
            size += CodedOutputStream
                    .computeMessageSize(11, (BombGameInfo) gameInfo_);
        }
        if (gameInfoCase_ == 12) {
            size += CodedOutputStream
                    .computeMessageSize(12, (DranenexGameInfo) gameInfo_);
        }
        if (gameInfoCase_ == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (UndercoverGameInfo) gameInfo_);
        }
        if (gameInfoCase_ == 14) {
            size += CodedOutputStream
                    .computeMessageSize(14, (GuessSongGameInfo) gameInfo_);
        }
        // The unknown fields' own size is added last, matching their position at the end of
        // writeTo's output.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, EntGameRoomInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Identity is a shortcut; otherwise the five plain fields, the oneof and the unknown
        // fields must all match.
        if (obj == this) {
            return true;
        }
        // A different Message type goes to the superclass comparison instead of returning false at
        // once.
        if (!(obj instanceof EntGameRoomInfo)) {
            return super.equals(obj);
        }
        EntGameRoomInfo other = (EntGameRoomInfo) obj;

        if (getRoomGameStatus()
                != other.getRoomGameStatus()) {
            return false;
        }
        if (getRoomGameId()
                != other.getRoomGameId()) {
            return false;
        }
        if (getCanExit()
                != other.getCanExit()) {
            return false;
        }
        // Strings are compared through the String getters, so a message storing a ByteString and
        // one storing a String with the same text are equal; the comparison may store the String
        // form on both sides.
        if (!getRoomGameBgUrl()
                .equals(other.getRoomGameBgUrl())) {
            return false;
        }
        if (!getResourceConfigUrl()
                .equals(other.getResourceConfigUrl())) {
            return false;
        }
        // Comparing cases first means the switch below only ever compares two values of the same
        // member type; when both sides have case 0 there is nothing more to compare in the oneof.
        if (!getGameInfoCase().equals(other.getGameInfoCase())) {
            return false;
        }
        switch (gameInfoCase_) {
            case 11:
                if (!getBomb()
                        .equals(other.getBomb())) {
                    return false;
                }
                break;
            case 12:
                if (!getDranenex()
                        .equals(other.getDranenex())) {
                    return false;
                }
                break;
            case 13:
                if (!getUndercover()
                        .equals(other.getUndercover())) {
                    return false;
                }
                break;
            case 14:
                if (!getGuessSong()
                        .equals(other.getGuessSong())) {
                    return false;
                }
                break;
            case 0:
            default:
        }
        // Two messages with equal known fields still differ when one carried extra unknown fields
        // from the wire.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedHashCode is 0 until computed, so a hash that works out to 0 is computed again on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The running hash is multiplied by 37 before each field number is added and by 53 before
        // that field's value is added, so the same value in two different fields shifts the hash
        // differently. The plain fields are mixed in even at their defaults, and equal messages by
        // equals give equal hashes.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ROOM_GAME_STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getRoomGameStatus();
        hash = (37 * hash) + ROOM_GAME_ID_FIELD_NUMBER;
        hash = (53 * hash) + getRoomGameId();
        hash = (37 * hash) + CAN_EXIT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getCanExit());
        hash = (37 * hash) + ROOM_GAME_BG_URL_FIELD_NUMBER;
        hash = (53 * hash) + getRoomGameBgUrl().hashCode();
        hash = (37 * hash) + RESOURCE_CONFIG_URL_FIELD_NUMBER;
        hash = (53 * hash) + getResourceConfigUrl().hashCode();
        // Only the set member contributes, together with its field number; with case 0 the oneof
        // adds nothing.
        switch (gameInfoCase_) {
            case 11:
                hash = (37 * hash) + BOMB_FIELD_NUMBER;
                hash = (53 * hash) + getBomb().hashCode();
                break;
            case 12:
                hash = (37 * hash) + DRANENEX_FIELD_NUMBER;
                hash = (53 * hash) + getDranenex().hashCode();
                break;
            case 13:
                hash = (37 * hash) + UNDERCOVER_FIELD_NUMBER;
                hash = (53 * hash) + getUndercover().hashCode();
                break;
            case 14:
                hash = (37 * hash) + GUESS_SONG_FIELD_NUMBER;
                hash = (53 * hash) + getGuessSong().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static EntGameRoomInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, EntGameRoomInfo.class, "19");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        // Every parseFrom and parseDelimitedFrom overload hands its input to PARSER, whose
        // inherited parseFrom adds an isInitialized check. This message has no required fields, so
        // only malformed bytes make it throw.
        return PARSER.parseFrom(data);
    }

    public static EntGameRoomInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, EntGameRoomInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        // The extension registry is passed down to the stream constructor, which throws
        // NullPointerException when it is null.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EntGameRoomInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, EntGameRoomInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static EntGameRoomInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, EntGameRoomInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EntGameRoomInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, EntGameRoomInfo.class, "23");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static EntGameRoomInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, EntGameRoomInfo.class, "24");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EntGameRoomInfo parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, EntGameRoomInfo.class, "25");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        // parseWithIOException turns a wrapped stream error back into the original IOException, so
        // read failures from the InputStream surface as thrown.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static EntGameRoomInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, EntGameRoomInfo.class, "26");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static EntGameRoomInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, EntGameRoomInfo.class, "27");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can follow one another on one stream; if the stream is already at its end it returns
        // null instead of a message.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static EntGameRoomInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, EntGameRoomInfo.class, "28");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static EntGameRoomInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, EntGameRoomInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        // Parsing runs until the CodedInputStream ends or reaches its current limit, so a caller
        // that pushed a limit can read one embedded message.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static EntGameRoomInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, EntGameRoomInfo.class, "30");
        if (result != PatchProxyResult.class) {
            return (EntGameRoomInfo) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "31");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Returns an empty builder that does not carry this message's values; toBuilder starts
        // from them instead.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, EntGameRoomInfo.class, "32");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // DEFAULT_INSTANCE.toBuilder() takes its short branch, so this returns a new, empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(
            EntGameRoomInfo prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, EntGameRoomInfo.class, "33");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Starts from an empty builder and merges the prototype. Only the prototype's non-default
        // plain fields and its set member are copied, which gives a full copy because the builder
        // starts at defaults.
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, EntGameRoomInfo.class, "34");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The default instance needs no merge, since a new Builder already holds every default.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, EntGameRoomInfo.class, "35");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A builder created with a parent reports its edits to that parent through onChanged,
        // which keeps an enclosing builder's view current.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. The plain fields mirror the message's fields. The oneof
     * is held either as a finished message in gameInfo_ or, once a get*FieldBuilder method has run
     * for the set member, inside that member's SingleFieldBuilderV3 with gameInfo_ set to null.
     * Setters of plain fields call onChanged so that a parent builder learns of the edit.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            EntGameRoomInfoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.k1;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Builder methods use the same PatchProxy check as the message, keyed by their own
            // strings against Builder.class.
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.l1
                    .ensureFieldAccessorsInitialized(
                            EntGameRoomInfo.class, EntGameRoomInfo.Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.EntGameRoomInfo.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // The parent is kept by the superclass and returned to nested field builders via
            // getParentForChildren.
            super(parent);
            maybeForceBuilderInitialization();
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
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // super.clear() drops the unknown fields; each plain field then goes back to its
            // default.
            super.clear();
            roomGameStatus_ = 0;

            roomGameId_ = 0;

            canExit_ = false;

            roomGameBgUrl_ = "";

            resourceConfigUrl_ = "";

            // Only the case number and gameInfo_ are reset; any member field builders already
            // created are left in place.
            gameInfoCase_ = 0;
            gameInfo_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.k1;
        }

        @Override
        public EntGameRoomInfo getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (EntGameRoomInfo) result;
            }
            // Returns the shared DEFAULT_INSTANCE, which mergeFrom(EntGameRoomInfo) compares
            // against by identity.
            return EntGameRoomInfo.getDefaultInstance();
        }

        @Override
        public EntGameRoomInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (EntGameRoomInfo) proxyResult;
            }
            // buildPartial does the work. With no required fields, the isInitialized check on the
            // new message passes, so build and buildPartial give the same result here.
            EntGameRoomInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public EntGameRoomInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (EntGameRoomInfo) proxyResult;
            }
            // Values are copied field by field into a new message; String and ByteString objects
            // are immutable, so they are shared rather than copied.
            EntGameRoomInfo result = new EntGameRoomInfo(this);
            result.roomGameStatus_ = roomGameStatus_;
            result.roomGameId_ = roomGameId_;
            result.canExit_ = canExit_;
            result.roomGameBgUrl_ = roomGameBgUrl_;
            result.resourceConfigUrl_ = resourceConfigUrl_;
            // For the set member, an existing field builder supplies the value through build();
            // otherwise gameInfo_ is taken as it is. Under case 0 none of the four branches runs
            // and result.gameInfo_ stays null.
            if (gameInfoCase_ == 11) {
                if (bombBuilder_ == null) {
                    result.gameInfo_ = gameInfo_;
                } else {
                    result.gameInfo_ = bombBuilder_.build();
                }
            }
            if (gameInfoCase_ == 12) {
                if (dranenexBuilder_ == null) {
                    result.gameInfo_ = gameInfo_;
                } else {
                    result.gameInfo_ = dranenexBuilder_.build();
                }
            }
            if (gameInfoCase_ == 13) {
                if (undercoverBuilder_ == null) {
                    result.gameInfo_ = gameInfo_;
                } else {
                    result.gameInfo_ = undercoverBuilder_.build();
                }
            }
            if (gameInfoCase_ == 14) {
                if (guessSongBuilder_ == null) {
                    result.gameInfo_ = gameInfo_;
                } else {
                    result.gameInfo_ = guessSongBuilder_.build();
                }
            }
            // The case number is copied after the value, so both describe the same member in the
            // result.
            result.gameInfoCase_ = gameInfoCase_;
            // onBuilt marks this builder clean, so the next edit notifies a parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Returns a separate builder with the same values; later edits to either one do not
            // reach the other.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Descriptor-based setters go through the accessor table, which handles a oneof member
            // and the plain fields by descriptor.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Here the proxy is consulted only when PatchProxy.isSupport reports true for Builder;
            // otherwise the body runs directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // Every field of this message is singular, so none of them is a repeated field for
            // this method or addRepeatedField.
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // An instance of this class takes the typed merge below; any other Message goes to the
            // superclass merge, which works by field descriptor.
            if (other instanceof EntGameRoomInfo) {
                return mergeFrom((EntGameRoomInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(EntGameRoomInfo other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the shared default instance would change nothing, so it returns at once; an
            // equal instance that is not the same object walks the fields below with the same
            // outcome.
            if (other == EntGameRoomInfo.getDefaultInstance()) {
                return this;
            }
            // Plain fields follow proto3 merging: a non-default value in other overwrites, a
            // default one is ignored. E.g. status 3 merged with other status 0 stays 3, while
            // other status 7 turns it into 7; a merge cannot reset a field to 0, false or empty.
            if (other.getRoomGameStatus() != 0) {
                setRoomGameStatus(other.getRoomGameStatus());
            }
            if (other.getRoomGameId() != 0) {
                setRoomGameId(other.getRoomGameId());
            }
            if (other.getCanExit()) {
                setCanExit(other.getCanExit());
            }
            if (!other.getRoomGameBgUrl().isEmpty()) {
                // The stored object is shared as it is. The emptiness test above has just stored
                // other's String form, so a String is what gets shared here.
                roomGameBgUrl_ = other.roomGameBgUrl_;
                onChanged();
            }
            if (!other.getResourceConfigUrl().isEmpty()) {
                resourceConfigUrl_ = other.resourceConfigUrl_;
                onChanged();
            }
            // other's set member is handed to the matching merge method; under GAMEINFO_NOT_SET
            // this builder's oneof is left as it was.
            switch (other.getGameInfoCase()) {
                case BOMB: {
                    mergeBomb(other.getBomb());
                    break;
                }
                case DRANENEX: {
                    mergeDranenex(other.getDranenex());
                    break;
                }
                case UNDERCOVER: {
                    mergeUndercover(other.getUndercover());
                    break;
                }
                case GUESS_SONG: {
                    mergeGuessSong(other.getGuessSong());
                    break;
                }
                case GAMEINFO_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from both sides are combined, and onChanged then reports the whole
            // merge to any parent in one call.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is ready to build in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            EntGameRoomInfo parsedMessage = null;
            try {
                // A whole message is parsed first and merged afterwards, so the stream's content
                // is combined with this builder's fields instead of replacing them.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partly read message is still merged in the finally block before
                // the error is rethrown; unwrapIOException gives back the stream's own IOException
                // when one caused the failure.
                parsedMessage = (EntGameRoomInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of the case number and slot. While a member is set and its field builder
         * exists, gameInfo_ is null and the value lives in that field builder, so read the oneof
         * through the getters rather than through this field.
         */
        public int gameInfoCase_ = 0;
        public Object gameInfo_;

        @Override
        public GameInfoCase
        getGameInfoCase() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (GameInfoCase) result;
            }
            return GameInfoCase.forNumber(
                    gameInfoCase_);
        }

        public Builder clearGameInfo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Sets the oneof to none without touching any member field builder, then reports the
            // change.
            gameInfoCase_ = 0;
            gameInfo_ = null;
            onChanged();
            return this;
        }

        public int roomGameStatus_;

        /**
         * <pre>
         * 房间游戏状态
         * </pre>
         *
         * <code>int32 room_game_status = 1;</code>
         *
         * @return The roomGameStatus.
         */
        @Override
        public int getRoomGameStatus() {
            return roomGameStatus_;
        }

        /**
         * <pre>
         * 房间游戏状态
         * </pre>
         *
         * <code>int32 room_game_status = 1;</code>
         *
         * @param value The roomGameStatus to set.
         * @return This builder for chaining.
         */
        public Builder setRoomGameStatus(int value) {
            // Any int is accepted, negatives included; 0 is later left out by writeTo, the same as
            // an unset field.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            roomGameStatus_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 房间游戏状态
         * </pre>
         *
         * <code>int32 room_game_status = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRoomGameStatus() {
            Object result = PatchProxy.apply(null, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Back to 0, which the built message treats the same as absent.
            roomGameStatus_ = 0;
            onChanged();
            return this;
        }

        public int roomGameId_;

        /**
         * <pre>
         * 房间游戏ID
         * </pre>
         *
         * <code>int32 room_game_id = 2;</code>
         *
         * @return The roomGameId.
         */
        @Override
        public int getRoomGameId() {
            return roomGameId_;
        }

        /**
         * <pre>
         * 房间游戏ID
         * </pre>
         *
         * <code>int32 room_game_id = 2;</code>
         *
         * @param value The roomGameId to set.
         * @return This builder for chaining.
         */
        public Builder setRoomGameId(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Same rule as setRoomGameStatus: a value of 0 is not written.
            roomGameId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 房间游戏ID
         * </pre>
         *
         * <code>int32 room_game_id = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRoomGameId() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Back to 0, which writeTo leaves out.
            roomGameId_ = 0;
            onChanged();
            return this;
        }

        public boolean canExit_;

        /**
         * <pre>
         * 是否能退出
         * </pre>
         *
         * <code>bool can_exit = 3;</code>
         *
         * @return The canExit.
         */
        @Override
        public boolean getCanExit() {
            return canExit_;
        }

        /**
         * <pre>
         * 是否能退出
         * </pre>
         *
         * <code>bool can_exit = 3;</code>
         *
         * @param value The canExit to set.
         * @return This builder for chaining.
         */
        public Builder setCanExit(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            // Setting false has the same effect as clearing, because writeTo writes only true.
            canExit_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否能退出
         * </pre>
         *
         * <code>bool can_exit = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCanExit() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            canExit_ = false;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty String and holds either form, converting on demand like the
         * message's field; unlike that field, it is not volatile.
         */
        public Object roomGameBgUrl_ = "";

        /**
         * <pre>
         * 房间游戏背景url
         * </pre>
         *
         * <code>string room_game_bg_url = 4;</code>
         *
         * @return The roomGameBgUrl.
         */
        @Override
        public String getRoomGameBgUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            Object ref = roomGameBgUrl_;
            // When the byte form is held, e.g. after setRoomGameBgUrlBytes or
            // getRoomGameBgUrlBytes, the bytes are decoded and the String is stored back.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                roomGameBgUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 房间游戏背景url
         * </pre>
         *
         * <code>string room_game_bg_url = 4;</code>
         *
         * @return The bytes for roomGameBgUrl.
         */
        @Override
        public ByteString
        getRoomGameBgUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = roomGameBgUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                roomGameBgUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 房间游戏背景url
         * </pre>
         *
         * <code>string room_game_bg_url = 4;</code>
         *
         * @param value The roomGameBgUrl to set.
         * @return This builder for chaining.
         */
        public Builder setRoomGameBgUrl(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // null is rejected with NullPointerException; clearRoomGameBgUrl or an empty string
            // stands for no value.
            if (value == null) {
                throw new NullPointerException();
            }

            roomGameBgUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 房间游戏背景url
         * </pre>
         *
         * <code>string room_game_bg_url = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRoomGameBgUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Takes the default instance's value, the empty String set by the no-argument
            // constructor, which writeTo then leaves out.
            roomGameBgUrl_ = getDefaultInstance().getRoomGameBgUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 房间游戏背景url
         * </pre>
         *
         * <code>string room_game_bg_url = 4;</code>
         *
         * @param value The bytes for roomGameBgUrl to set.
         * @return This builder for chaining.
         */
        public Builder setRoomGameBgUrlBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before they are stored,
            // so getRoomGameBgUrl can always decode what is held.
            checkByteStringIsUtf8(value);

            roomGameBgUrl_ = value;
            onChanged();
            return this;
        }

        public Object resourceConfigUrl_ = "";

        /**
         * <pre>
         * 资源配置地址
         * </pre>
         *
         * <code>string resource_config_url = 5;</code>
         *
         * @return The resourceConfigUrl.
         */
        @Override
        public String getResourceConfigUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "29");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
            // Same lazy decoding as the builder's getRoomGameBgUrl, for field 5.
            Object ref = resourceConfigUrl_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                resourceConfigUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 资源配置地址
         * </pre>
         *
         * <code>string resource_config_url = 5;</code>
         *
         * @return The bytes for resourceConfigUrl.
         */
        @Override
        public ByteString
        getResourceConfigUrlBytes() {
            Object result = PatchProxy.apply(null, this, Builder.class, "30");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
            Object ref = resourceConfigUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                resourceConfigUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 资源配置地址
         * </pre>
         *
         * <code>string resource_config_url = 5;</code>
         *
         * @param value The resourceConfigUrl to set.
         * @return This builder for chaining.
         */
        public Builder setResourceConfigUrl(
                String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "31");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // null is rejected; an empty string is accepted and reads as absent after writeTo.
            if (value == null) {
                throw new NullPointerException();
            }

            resourceConfigUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 资源配置地址
         * </pre>
         *
         * <code>string resource_config_url = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearResourceConfigUrl() {
            Object result = PatchProxy.apply(null, this, Builder.class, "32");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Back to the empty String of the default instance.
            resourceConfigUrl_ = getDefaultInstance().getResourceConfigUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 资源配置地址
         * </pre>
         *
         * <code>string resource_config_url = 5;</code>
         *
         * @param value The bytes for resourceConfigUrl to set.
         * @return This builder for chaining.
         */
        public Builder setResourceConfigUrlBytes(
                ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setRoomGameBgUrlBytes, so invalid bytes never reach the field.
            checkByteStringIsUtf8(value);

            resourceConfigUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Created on first use by getBombFieldBuilder and not set back to null by anything in this
         * builder. While it exists and bomb is set, the bomb value lives here and gameInfo_ is
         * null.
         */
        public SingleFieldBuilderV3<
                BombGameInfo, BombGameInfo.Builder, BombGameInfoOrBuilder> bombBuilder_;

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         *
         * @return Whether the bomb field is set.
         */
        @Override
        public boolean hasBomb() {
            return gameInfoCase_ == 11;
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         *
         * @return The bomb.
         */
        @Override
        public BombGameInfo getBomb() {
            Object result = PatchProxy.apply(null, this, Builder.class, "34");
            if (result != PatchProxyResult.class) {
                return (BombGameInfo) result;
            }
            // Without a field builder the stored message is returned; with one, getMessage gives
            // its current content. In both cases the default instance stands in when bomb is not
            // set.
            if (bombBuilder_ == null) {
                if (gameInfoCase_ == 11) {
                    return (BombGameInfo) gameInfo_;
                }
                return BombGameInfo.getDefaultInstance();
            } else {
                if (gameInfoCase_ == 11) {
                    return bombBuilder_.getMessage();
                }
                return BombGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        public Builder setBomb(BombGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "35");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // null is refused here only on the path without a field builder; on the other path the
            // value goes to setMessage. In both cases the case becomes 11, so any other member is
            // replaced.
            if (bombBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                gameInfo_ = value;
                onChanged();
            } else {
                bombBuilder_.setMessage(value);
            }
            gameInfoCase_ = 11;
            return this;
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        public Builder setBomb(
                BombGameInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "36");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (bombBuilder_ == null) {
                // The given builder is built at the time of the call, so later edits to it do not
                // reach this builder.
                gameInfo_ = builderForValue.build();
                onChanged();
            } else {
                bombBuilder_.setMessage(builderForValue.build());
            }
            gameInfoCase_ = 11;
            return this;
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        public Builder mergeBomb(BombGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "37");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Without a field builder: when bomb is already set to something other than the
            // default instance, the two are merged into a new message; otherwise value simply
            // takes the slot, since merging into an empty message would give value's content
            // anyway.
            if (bombBuilder_ == null) {
                if (gameInfoCase_ == 11
                        && gameInfo_ != BombGameInfo.getDefaultInstance()) {
                    gameInfo_ = BombGameInfo.newBuilder((BombGameInfo) gameInfo_)
                            .mergeFrom(value).buildPartial();
                } else {
                    gameInfo_ = value;
                }
                onChanged();
            } else {
                if (gameInfoCase_ == 11) {
                    bombBuilder_.mergeFrom(value);
                }
                bombBuilder_.setMessage(value);
            }
            gameInfoCase_ = 11;
            return this;
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        public Builder clearBomb() {
            Object result = PatchProxy.apply(null, this, Builder.class, "38");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // This does nothing to the oneof when another member is set, so clearing bomb never
            // drops a dranenex, undercover or guess song value. When a field builder exists, it
            // is reset whichever member is set.
            if (bombBuilder_ == null) {
                if (gameInfoCase_ == 11) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                    onChanged();
                }
            } else {
                if (gameInfoCase_ == 11) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                }
                bombBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        public BombGameInfo.Builder getBombBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "39");
            if (result != PatchProxyResult.class) {
                return (BombGameInfo.Builder) result;
            }
            // Asking for the nested builder makes bomb the set member, even if nothing is edited
            // afterwards, and drops any dranenex, undercover or guess song value.
            return getBombFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        @Override
        public BombGameInfoOrBuilder getBombOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "40");
            if (result != PatchProxyResult.class) {
                return (BombGameInfoOrBuilder) result;
            }
            // With a field builder, the live view from getMessageOrBuilder is returned, and it
            // reflects edits made later through getBombBuilder.
            if ((gameInfoCase_ == 11)
                    && (bombBuilder_ != null)) {
                return bombBuilder_.getMessageOrBuilder();
            } else {
                if (gameInfoCase_ == 11) {
                    return (BombGameInfo) gameInfo_;
                }
                return BombGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 炸弹游戏
         * </pre>
         */
        public final SingleFieldBuilderV3<
                BombGameInfo, BombGameInfo.Builder, BombGameInfoOrBuilder>
        getBombFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "41");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<BombGameInfo, BombGameInfo.Builder, BombGameInfoOrBuilder>) result;
            }
            // Created on the first call and seeded with the current bomb, or with the default
            // instance when another member or none was set, which discards that other member.
            // isClean() passes this builder's clean state, and getParentForChildren() makes nested
            // edits call back into this builder.
            if (bombBuilder_ == null) {
                if (!(gameInfoCase_ == 11)) {
                    gameInfo_ = BombGameInfo.getDefaultInstance();
                }
                bombBuilder_ = new SingleFieldBuilderV3<
                        BombGameInfo, BombGameInfo.Builder, BombGameInfoOrBuilder>(
                        (BombGameInfo) gameInfo_,
                        getParentForChildren(),
                        isClean());
                // The value now lives only in the field builder, so the slot is emptied and the
                // two cannot hold different values.
                gameInfo_ = null;
            }
            // Runs on every call, even when the field builder already exists, so each call makes
            // bomb the set member and reports a change.
            gameInfoCase_ = 11;
            onChanged();
            return bombBuilder_;
        }

        /**
         * Same role for dranenex as bombBuilder_ has for bomb, under case 12.
         */
        public SingleFieldBuilderV3<
                DranenexGameInfo, DranenexGameInfo.Builder, DranenexGameInfoOrBuilder> dranenexBuilder_;

        /**
         * <pre>
         * 你画我猜
         * </pre>
         *
         * @return Whether the dranenex field is set.
         */
        @Override
        public boolean hasDranenex() {
            return gameInfoCase_ == 12;
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         *
         * @return The dranenex.
         */
        @Override
        public DranenexGameInfo getDranenex() {
            Object result = PatchProxy.apply(null, this, Builder.class, "42");
            if (result != PatchProxyResult.class) {
                return (DranenexGameInfo) result;
            }
            // Same lookup as the builder's getBomb, under case 12.
            if (dranenexBuilder_ == null) {
                if (gameInfoCase_ == 12) {
                    return (DranenexGameInfo) gameInfo_;
                }
                return DranenexGameInfo.getDefaultInstance();
            } else {
                if (gameInfoCase_ == 12) {
                    return dranenexBuilder_.getMessage();
                }
                return DranenexGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        public Builder setDranenex(DranenexGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // As in setBomb, null is refused only without a field builder; the case then becomes
            // 12.
            if (dranenexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                gameInfo_ = value;
                onChanged();
            } else {
                dranenexBuilder_.setMessage(value);
            }
            gameInfoCase_ = 12;
            return this;
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        public Builder setDranenex(
                DranenexGameInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "44");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (dranenexBuilder_ == null) {
                // The passed builder is built now; later edits to it are not seen here.
                gameInfo_ = builderForValue.build();
                onChanged();
            } else {
                dranenexBuilder_.setMessage(builderForValue.build());
            }
            gameInfoCase_ = 12;
            return this;
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        public Builder mergeDranenex(DranenexGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "45");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Without a field builder, merges into an existing non-default dranenex, otherwise
            // takes value as it is, as mergeBomb does.
            if (dranenexBuilder_ == null) {
                if (gameInfoCase_ == 12
                        && gameInfo_ != DranenexGameInfo.getDefaultInstance()) {
                    gameInfo_ = DranenexGameInfo.newBuilder((DranenexGameInfo) gameInfo_)
                            .mergeFrom(value).buildPartial();
                } else {
                    gameInfo_ = value;
                }
                onChanged();
            } else {
                if (gameInfoCase_ == 12) {
                    dranenexBuilder_.mergeFrom(value);
                }
                dranenexBuilder_.setMessage(value);
            }
            gameInfoCase_ = 12;
            return this;
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        public Builder clearDranenex() {
            Object result = PatchProxy.apply(null, this, Builder.class, "46");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Clears only when dranenex is the set member. An existing field builder is reset in
            // any case.
            if (dranenexBuilder_ == null) {
                if (gameInfoCase_ == 12) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                    onChanged();
                }
            } else {
                if (gameInfoCase_ == 12) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                }
                dranenexBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        public DranenexGameInfo.Builder getDranenexBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "47");
            if (result != PatchProxyResult.class) {
                return (DranenexGameInfo.Builder) result;
            }
            // Makes dranenex the set member even if nothing is edited, and drops any other
            // member.
            return getDranenexFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        @Override
        public DranenexGameInfoOrBuilder getDranenexOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "48");
            if (result != PatchProxyResult.class) {
                return (DranenexGameInfoOrBuilder) result;
            }
            // Returns the field builder's live view only while dranenex is set and that builder
            // exists.
            if ((gameInfoCase_ == 12)
                    && (dranenexBuilder_ != null)) {
                return dranenexBuilder_.getMessageOrBuilder();
            } else {
                if (gameInfoCase_ == 12) {
                    return (DranenexGameInfo) gameInfo_;
                }
                return DranenexGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 你画我猜
         * </pre>
         */
        public final SingleFieldBuilderV3<
                DranenexGameInfo, DranenexGameInfo.Builder, DranenexGameInfoOrBuilder>
        getDranenexFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "49");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<DranenexGameInfo, DranenexGameInfo.Builder, DranenexGameInfoOrBuilder>) result;
            }
            // Same lazy creation as getBombFieldBuilder: it is seeded with the default instance
            // unless dranenex is set, it empties gameInfo_ and it forces case 12.
            if (dranenexBuilder_ == null) {
                if (!(gameInfoCase_ == 12)) {
                    gameInfo_ = DranenexGameInfo.getDefaultInstance();
                }
                dranenexBuilder_ = new SingleFieldBuilderV3<
                        DranenexGameInfo, DranenexGameInfo.Builder, DranenexGameInfoOrBuilder>(
                        (DranenexGameInfo) gameInfo_,
                        getParentForChildren(),
                        isClean());
                gameInfo_ = null;
            }
            gameInfoCase_ = 12;
            onChanged();
            return dranenexBuilder_;
        }

        /**
         * Same role for undercover as bombBuilder_ has for bomb, under case 13.
         */
        public SingleFieldBuilderV3<
                UndercoverGameInfo, UndercoverGameInfo.Builder, UndercoverGameInfoOrBuilder> undercoverBuilder_;

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         *
         * @return Whether the undercover field is set.
         */
        @Override
        public boolean hasUndercover() {
            return gameInfoCase_ == 13;
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         *
         * @return The undercover.
         */
        @Override
        public UndercoverGameInfo getUndercover() {
            Object result = PatchProxy.apply(null, this, Builder.class, "50");
            if (result != PatchProxyResult.class) {
                return (UndercoverGameInfo) result;
            }
            // Same lookup as the builder's getBomb, under case 13.
            if (undercoverBuilder_ == null) {
                if (gameInfoCase_ == 13) {
                    return (UndercoverGameInfo) gameInfo_;
                }
                return UndercoverGameInfo.getDefaultInstance();
            } else {
                if (gameInfoCase_ == 13) {
                    return undercoverBuilder_.getMessage();
                }
                return UndercoverGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        public Builder setUndercover(UndercoverGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "51");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // As in setBomb, null is refused only without a field builder; the case then becomes
            // 13.
            if (undercoverBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                gameInfo_ = value;
                onChanged();
            } else {
                undercoverBuilder_.setMessage(value);
            }
            gameInfoCase_ = 13;
            return this;
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        public Builder setUndercover(
                UndercoverGameInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "52");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (undercoverBuilder_ == null) {
                // The passed builder is built now; later edits to it are not seen here.
                gameInfo_ = builderForValue.build();
                onChanged();
            } else {
                undercoverBuilder_.setMessage(builderForValue.build());
            }
            gameInfoCase_ = 13;
            return this;
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        public Builder mergeUndercover(UndercoverGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "53");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Without a field builder, merges into an existing non-default undercover, otherwise
            // takes value as it is, as mergeBomb does.
            if (undercoverBuilder_ == null) {
                if (gameInfoCase_ == 13
                        && gameInfo_ != UndercoverGameInfo.getDefaultInstance()) {
                    gameInfo_ = UndercoverGameInfo.newBuilder((UndercoverGameInfo) gameInfo_)
                            .mergeFrom(value).buildPartial();
                } else {
                    gameInfo_ = value;
                }
                onChanged();
            } else {
                if (gameInfoCase_ == 13) {
                    undercoverBuilder_.mergeFrom(value);
                }
                undercoverBuilder_.setMessage(value);
            }
            gameInfoCase_ = 13;
            return this;
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        public Builder clearUndercover() {
            Object result = PatchProxy.apply(null, this, Builder.class, "54");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (undercoverBuilder_ == null) {
                if (gameInfoCase_ == 13) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                    onChanged();
                }
            } else {
                if (gameInfoCase_ == 13) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                }
                undercoverBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        public UndercoverGameInfo.Builder getUndercoverBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "55");
            if (result != PatchProxyResult.class) {
                return (UndercoverGameInfo.Builder) result;
            }
            // Goes through getUndercoverFieldBuilder, which switches the case to 13 and drops any
            // other member as a side effect.
            return getUndercoverFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        @Override
        public UndercoverGameInfoOrBuilder getUndercoverOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "56");
            if (result != PatchProxyResult.class) {
                return (UndercoverGameInfoOrBuilder) result;
            }
            // Returns the field builder's live view only while undercover is set and that builder
            // exists.
            if ((gameInfoCase_ == 13)
                    && (undercoverBuilder_ != null)) {
                return undercoverBuilder_.getMessageOrBuilder();
            } else {
                if (gameInfoCase_ == 13) {
                    return (UndercoverGameInfo) gameInfo_;
                }
                return UndercoverGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 谁是卧底
         * </pre>
         */
        public final SingleFieldBuilderV3<
                UndercoverGameInfo, UndercoverGameInfo.Builder, UndercoverGameInfoOrBuilder>
        getUndercoverFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "57");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<UndercoverGameInfo, UndercoverGameInfo.Builder, UndercoverGameInfoOrBuilder>) result;
            }
            // Same lazy creation as getBombFieldBuilder: it is seeded with the default instance
            // unless undercover is set, it empties gameInfo_ and it forces case 13.
            if (undercoverBuilder_ == null) {
                if (!(gameInfoCase_ == 13)) {
                    gameInfo_ = UndercoverGameInfo.getDefaultInstance();
                }
                undercoverBuilder_ = new SingleFieldBuilderV3<
                        UndercoverGameInfo, UndercoverGameInfo.Builder, UndercoverGameInfoOrBuilder>(
                        (UndercoverGameInfo) gameInfo_,
                        getParentForChildren(),
                        isClean());
                gameInfo_ = null;
            }
            gameInfoCase_ = 13;
            onChanged();
            return undercoverBuilder_;
        }

        /**
         * Same role for guess song as bombBuilder_ has for bomb, under case 14.
         */
        public SingleFieldBuilderV3<
                GuessSongGameInfo, GuessSongGameInfo.Builder, GuessSongGameInfoOrBuilder> guessSongBuilder_;

        /**
         * <pre>
         * 猜歌
         * </pre>
         *
         * @return Whether the guessSong field is set.
         */
        @Override
        public boolean hasGuessSong() {
            return gameInfoCase_ == 14;
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         *
         * @return The guessSong.
         */
        @Override
        public GuessSongGameInfo getGuessSong() {
            Object result = PatchProxy.apply(null, this, Builder.class, "58");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameInfo) result;
            }
            // Same lookup as the builder's getBomb, under case 14.
            if (guessSongBuilder_ == null) {
                if (gameInfoCase_ == 14) {
                    return (GuessSongGameInfo) gameInfo_;
                }
                return GuessSongGameInfo.getDefaultInstance();
            } else {
                if (gameInfoCase_ == 14) {
                    return guessSongBuilder_.getMessage();
                }
                return GuessSongGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        public Builder setGuessSong(GuessSongGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "59");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // As in setBomb, null is refused only without a field builder; the case then becomes
            // 14.
            if (guessSongBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                gameInfo_ = value;
                onChanged();
            } else {
                guessSongBuilder_.setMessage(value);
            }
            gameInfoCase_ = 14;
            return this;
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        public Builder setGuessSong(
                GuessSongGameInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "60");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (guessSongBuilder_ == null) {
                // The passed builder is built now; later edits to it are not seen here.
                gameInfo_ = builderForValue.build();
                onChanged();
            } else {
                guessSongBuilder_.setMessage(builderForValue.build());
            }
            gameInfoCase_ = 14;
            return this;
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        public Builder mergeGuessSong(GuessSongGameInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Without a field builder, merges into an existing non-default guess song, otherwise
            // takes value as it is, as mergeBomb does.
            if (guessSongBuilder_ == null) {
                if (gameInfoCase_ == 14
                        && gameInfo_ != GuessSongGameInfo.getDefaultInstance()) {
                    gameInfo_ = GuessSongGameInfo.newBuilder((GuessSongGameInfo) gameInfo_)
                            .mergeFrom(value).buildPartial();
                } else {
                    gameInfo_ = value;
                }
                onChanged();
            } else {
                if (gameInfoCase_ == 14) {
                    guessSongBuilder_.mergeFrom(value);
                }
                guessSongBuilder_.setMessage(value);
            }
            gameInfoCase_ = 14;
            return this;
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        public Builder clearGuessSong() {
            Object result = PatchProxy.apply(null, this, Builder.class, "62");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (guessSongBuilder_ == null) {
                if (gameInfoCase_ == 14) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                    onChanged();
                }
            } else {
                if (gameInfoCase_ == 14) {
                    gameInfoCase_ = 0;
                    gameInfo_ = null;
                }
                guessSongBuilder_.clear();
            }
            return this;
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        public GuessSongGameInfo.Builder getGuessSongBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "63");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameInfo.Builder) result;
            }
            // Goes through getGuessSongFieldBuilder, which switches the case to 14 and drops any
            // other member as a side effect.
            return getGuessSongFieldBuilder().getBuilder();
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        @Override
        public GuessSongGameInfoOrBuilder getGuessSongOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "64");
            if (result != PatchProxyResult.class) {
                return (GuessSongGameInfoOrBuilder) result;
            }
            // Returns the field builder's live view only while guess song is set and that builder
            // exists.
            if ((gameInfoCase_ == 14)
                    && (guessSongBuilder_ != null)) {
                return guessSongBuilder_.getMessageOrBuilder();
            } else {
                if (gameInfoCase_ == 14) {
                    return (GuessSongGameInfo) gameInfo_;
                }
                return GuessSongGameInfo.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 猜歌
         * </pre>
         */
        public final SingleFieldBuilderV3<
                GuessSongGameInfo, GuessSongGameInfo.Builder, GuessSongGameInfoOrBuilder>
        getGuessSongFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<GuessSongGameInfo, GuessSongGameInfo.Builder, GuessSongGameInfoOrBuilder>) result;
            }
            // Same lazy creation as getBombFieldBuilder: it is seeded with the default instance
            // unless guess song is set, it empties gameInfo_ and it forces case 14.
            if (guessSongBuilder_ == null) {
                if (!(gameInfoCase_ == 14)) {
                    gameInfo_ = GuessSongGameInfo.getDefaultInstance();
                }
                guessSongBuilder_ = new SingleFieldBuilderV3<
                        GuessSongGameInfo, GuessSongGameInfo.Builder, GuessSongGameInfoOrBuilder>(
                        (GuessSongGameInfo) gameInfo_,
                        getParentForChildren(),
                        isClean());
                gameInfo_ = null;
            }
            gameInfoCase_ = 14;
            onChanged();
            return guessSongBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {

            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "66");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Replaces the unknown fields held so far instead of combining them;
            // mergeUnknownFields below is the combining form.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {

            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "67");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }

            // Combines the given set with the unknown fields already held;
            // mergeFrom(EntGameRoomInfo) relies on this to keep both sides' extra fields.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Created once when the class loads, through the no-argument constructor, so it holds every
     * default; toBuilder and mergeFrom(EntGameRoomInfo) compare against it by identity.
     */
    public static final EntGameRoomInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EntGameRoomInfo();
    }

    public static EntGameRoomInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One shared parser; each parsePartialFrom call builds a new message with the stream
     * constructor. Partial means no isInitialized check happens here, and the inherited parseFrom
     * methods add that check.
     */
    public static final Parser<EntGameRoomInfo>
            PARSER = new AbstractParser<EntGameRoomInfo>() {
        @Override
        public EntGameRoomInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (EntGameRoomInfo) result;
            }
            return new EntGameRoomInfo(input, extensionRegistry);
        }
    };

    /**
     * Returns the same PARSER object as the static field, which the outer message's stream
     * constructor pattern also uses for nested types.
     */
    public static Parser<EntGameRoomInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<EntGameRoomInfo> getParserForType() {
        // Instance-level access to the same shared PARSER, as required by the Message interface.
        return PARSER;
    }

    @Override
    public EntGameRoomInfo getDefaultInstanceForType() {
        // Same shared DEFAULT_INSTANCE as getDefaultInstance, reached from an instance.
        return DEFAULT_INSTANCE;
    }

}
