/*
 * Holds one room's state as an immutable protobuf message, converts it to and from the wire
 * format, and provides a mutable Builder for assembling or editing copies. Bytes enter through
 * PARSER, whose private stream constructor reads tag after tag into the fields and makes the
 * repeated lists read-only at the end. writeTo walks the same fields in field-number order, after
 * getSerializedSize has cached the packed-list lengths that writeTo needs. Builder.mergeFrom
 * copies non-default values across, buildPartial hands the builder's state to a new message and
 * freezes any list it passes on, and toBuilder goes the other way. Many accessors first offer the
 * call to PatchProxy and run their own body only when it returns the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import com.google.protobuf.ByteString;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import com.google.protobuf.MapEntry;
import com.google.protobuf.Message;
import com.google.protobuf.WireFormat;

/**
 * Immutable room snapshot message. Every non-trivial accessor first offers the call to PatchProxy
 * and runs its own body only when no patch answers.
 */
// Room state message. Message-typed getters put the type's default instance in place of a null
// field, so they return null only when a PatchProxy replacement does. Scalar getters have no hook
// and return the stored field value as it is.
// Message class for a room. bitField0_ and bitField1_ hold per-field flag bits. The Builder below
// mirrors its fields and adds lazily created child builders for the nested message fields.
// Room info message. The Builder exposes accessors for the room's singular sub-messages
// and its play mode background.
// Room message type. String fields may hold text or bytes, and sub-message fields may be null when
// unset.
// Generated message for room state. A null message field here reads as unset, and the matching
// has...() method reflects that.
// Protobuf message for room state. Its Builder assembles one field by field: sub-messages are
// merged or set, and list fields are copied before their first write.
// Protobuf message for one room. Text fields are held as Object so a value can be kept as either a
// String or a ByteString.
// Immutable protobuf message for a room. Each bit in bitField0_ and bitField1_ records that a
// repeated field is owned by the builder that made it, so these fields are only meaningful while
// building.
public final class RoomInfo extends GeneratedMessageV3
        implements RoomInfoOrBuilder {
    /**
     * The field-number constants match the tags the stream constructor switches on. A tag is the
     * field number shifted left three bits with the wire type in the low bits, so ROOM_ID 1 with
     * wire type 2 gives 1<<3|2 = 10, and APPLY_CNT 8 with varint type 0 gives 64.
     */
    public static final int ACTIVITY_INFO_FIELD_NUMBER = 18;
    public static final int ADMIN_IDS_FIELD_NUMBER = 21;
    public static final int APPLY_CNT_FIELD_NUMBER = 8;
    public static final int BGM_MODE_FIELD_NUMBER = 33;
    /**
     * Field 40 on the wire is read into and written from evvaNixInfoOptional_, as the tag 322 case
     * and writeTo show.
     */
    public static final int BLIND_DATE_INFO_OPTIONAL_FIELD_NUMBER = 40;
    public static final int CONTRIBUTE_KEY_FIELD_NUMBER = 45;
    public static final int CONTRIBUTE_SCENE_FIELD_NUMBER = 44;
    public static final int CREATE_TYPE_FIELD_NUMBER = 17;
    public static final int ENABLE_MIC_QUEUE_FIELD_NUMBER = 31;
    public static final int FREE_GIFT_INTERVAL_SECONDS_FIELD_NUMBER = 22;
    public static final int HOT_SCORE_FIELD_NUMBER = 29;
    public static final int LEVEL_INFO_FIELD_NUMBER = 19;
    public static final int LISTENER_CNT_FIELD_NUMBER = 9;
    /**
     * Field 36 on the wire is read into and written from prileTecMode_, as the tag 290 case and
     * writeTo show.
     */
    public static final int LIVE_PK_MODE_FIELD_NUMBER = 36;
    public static final int MULTI_RED_BAG_INFO_FIELD_NUMBER = 42;
    public static final int OWNER_FIELD_NUMBER = 2;
    public static final int PICKED_MUSIC_CNT_FIELD_NUMBER = 11;
    public static final int PK_INFO_OPTIONAL_FIELD_NUMBER = 30;
    public static final int PLAYING_INFO_FIELD_NUMBER = 34;
    public static final int PLAY_MODE_BACKGROUND_FIELD_NUMBER = 41;
    public static final int PLAY_MODE_INFO_FIELD_NUMBER = 23;
    public static final int POPULARITY_BOARD_EFFECT_FIELD_NUMBER = 35;
    public static final int PRESENT_USER_IDS_FIELD_NUMBER = 12;
    public static final int PRIVACY_TYPE_FIELD_NUMBER = 28;
    public static final int PSEUDO_SINGER_IDS_FIELD_NUMBER = 46;
    public static final int PUSH_STREAM_URL_FIELD_NUMBER = 16;
    public static final int RECENT_USER_AVATARS_FIELD_NUMBER = 15;
    public static final int RED_BAG_INFO_FIELD_NUMBER = 32;
    public static final int RED_BAG_SEND_MODE_FIELD_NUMBER = 43;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    public static final int ROOM_SUMMARY_FIELD_NUMBER = 7;
    public static final int ROOM_TITLE_FIELD_NUMBER = 6;
    public static final int ROOM_WELCOME_TEXT_FIELD_NUMBER = 24;
    public static final int SCENE_INFO_FIELD_NUMBER = 26;
    public static final int SCREEN_INFO_FIELD_NUMBER = 27;
    public static final int SCREEN_OPEN_FIELD_NUMBER = 4;
    public static final int SINGERS_FIELD_NUMBER = 3;
    public static final int SINGING_FIELD_NUMBER = 5;
    public static final int SOUND_QUALITY_MODE_FIELD_NUMBER = 20;
    public static final int TODAY_TOP_SENDER_AVATAR_FIELD_NUMBER = 13;
    public static final int TOTAL_USERS_FIELD_NUMBER = 10;
    public static final int VOTE_INFO_FIELD_NUMBER = 25;
    public static final int WEEK_TOP_SENDER_AVATAR_FIELD_NUMBER = 14;
    public static final long serialVersionUID = 0L;
    /**
     * Built by the private no-argument constructor, so every string field is empty, every list is
     * a shared empty list and every message field is null. toBuilder and Builder.mergeFrom compare
     * against this exact instance by identity to skip work.
     */
    public static final RoomInfo DEFAULT_INSTANCE = new RoomInfo();
    /**
     * The one parser shared by every parse path. AbstractParser supplies the parseFrom variants
     * for bytes, streams and buffers on top of parsePartialFrom, so each of them ends in the
     * private stream constructor.
     */
    public static final Parser<RoomInfo> PARSER = new AbstractParser<RoomInfo>() {
        @Override
        public RoomInfo parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            // The patch lookup is keyed on the anonymous parser class itself
            Object o = PatchProxy.applyTwoRefs(stream, lite, this, getClass(), "1");
            if (o != PatchProxyResult.class) {
                return (RoomInfo) o;
            }
            // The constructor does all the decoding. Any InvalidProtocolBufferException it throws
            // already carries the partly filled message.
            return new RoomInfo(stream, lite);
        }
    };
    public int bitField0_;
    public int bitField1_;
    /**
     * Byte length of the packed presentUserIds_ payload, without its tag or length prefix. It
     * stays -1 until getSerializedSize runs, and writeTo writes it as the length prefix, which is
     * why writeTo calls getSerializedSize before writing anything.
     */
    public int presentUserIdsMemoizedSerializedSize = -1;
    /**
     * Same role as presentUserIdsMemoizedSerializedSize, for the packed adminIds_ payload of field
     * 21.
     */
    public int adminIdsMemoizedSerializedSize = -1;
    /**
     * Same role as presentUserIdsMemoizedSerializedSize, for the packed pseudoSingerIds_ payload
     * of field 46.
     */
    public int pseudoSingerIdsMemoizedSerializedSize = -1;
    /**
     * Tri-state memo used by isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    public byte memoizedIsInitialized = -1;
    // String fields are volatile because their getters write the converted form back. Another
    // thread may then see either a String or a ByteString, and both getters of a field accept
    // either form.
    // Declared as Object so either the String or the ByteString form can be stored. Volatile makes a
    // replaced reference visible to other threads.
    // Each volatile Object string field holds either a String or a ByteString; protobuf converts
    // between the two lazily when the field is first read.
    public volatile Object roomId_;
    /**
     * Repeated message field 3. In a parsed or built message it is either the shared empty list or
     * a list wrapped read-only when parsing or buildPartial finished.
     */
    public List<ProtoBriefUser> singers_;
    public boolean screenOpen_;
    public volatile Object roomTitle_;
    public volatile Object roomSummary_;
    public int applyCnt_;
    public int listenerCnt_;
    public int totalUsers_;
    public int pickedMusicCnt_;
    /**
     * Field 12, written in packed form. The parser accepts both the packed form (tag 98) and
     * single varints (tag 96) and appends either into this same list.
     */
    public List<Long> presentUserIds_;
    public volatile Object todayTopSenderAvatar_;
    public volatile Object weekTopSenderAvatar_;
    /**
     * Field 15, one length-delimited record per element and never packed. writeTo uses getRaw, so
     * each element goes out in whatever form it is held, String or bytes, without converting it.
     */
    public LazyStringList recentUserAvatars_;
    public volatile Object pushStreamUrl_;
    public int createType_;
    public int soundQualityMode_;
    /**
     * Field 21, int64 values written packed like presentUserIds_, with the same two accepted input
     * encodings.
     */
    public List<Long> adminIds_;
    public int freeGiftIntervalSeconds_;
    public volatile Object roomWelcomeText_;
    public int privacyType_;
    /**
     * Field 29, int64. It reads 0 both when the field was absent and when it was sent as 0, since
     * proto3 scalars carry no presence.
     */
    public long hotScore_;
    public boolean enableMicQueue_;
    public int bgmMode_;
    // Holds either a String or a ByteString.
    public volatile Object playModeBackground_;
    public int redBagSendMode_;
    public int contributeScene_;
    public long contributeKey_;
    /**
     * Field 46, int64 values written packed. It is the one list tracked through bitField1_ on the
     * builder side.
     */
    public List<Long> pseudoSingerIds_;
    /**
     * Written as field 42 only when non-null. writeTo, getSerializedSize, equals and hashCode all
     * skip it when it is null.
     */
    public MultiRedBagInfo multiRedBagInfo_;
    public RoomEvvaNixInfoOptional evvaNixInfoOptional_;
    public PrileTecMode prileTecMode_;
    public PopularityBoardEffect popularityBoardEffect_;
    public ProtoPlayingInfo playingInfo_;
    public RedBagInfo redBagInfo_;
    public RoomPkInfoOptional pkInfoOptional_;
    public ProtoScreenInfo screenInfo_;
    public RoomSceneInfo sceneInfo_;
    public RoomVoteInfo voteInfo_;
    public PlayModeInfo playModeInfo_;
    public ProtoRoomLevel levelInfo_;
    /**
     * Map field 18. It is null after the default constructor and internalGetActivityInfo then
     * substitutes a shared empty MapField, so readers never see null. The parser creates it when
     * the first entry arrives.
     */
    public MapField<Integer, RoomActivityInfo> activityInfo_;
    public SingingInfo singing_;
    public ProtoBriefUser owner_;

    /**
     * Returns the shared all-defaults instance that toBuilder and mergeFrom test for by identity.
     */
    public static RoomInfo getDefaultInstance() {

        return DEFAULT_INSTANCE;

    }

    /**
     * Schema used for reflection and by the accessor table. It lives in HisenseKlinkMsgProto,
     * which also holds the descriptor of the map entry type.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.roomInfoDescriptor;
    }

    /**
     * With no patch, DEFAULT_INSTANCE.toBuilder() recognises the default instance by identity and
     * returns a fresh empty Builder without any merging.
     */
    public static RoomInfo.Builder newBuilder() {
        Object o = PatchProxy.apply(null, null, RoomInfo.class, "78");
        if (o != PatchProxyResult.class) {
            return (RoomInfo.Builder) o;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream. It returns null when the stream is already at its end
     * before the prefix.
     */
    public static RoomInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object o = PatchProxy.applyOneRefs(inputStream, null, RoomInfo.class, "73");
        if (o != PatchProxyResult.class) {
            return (RoomInfo) o;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    /**
     * Treats the buffer's remaining bytes as one whole message. Truncated or malformed input
     * raises InvalidProtocolBufferException.
     */
    public static RoomInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(byteBuffer, null, RoomInfo.class, "65");
        if (o != PatchProxyResult.class) {
            return (RoomInfo) o;
        }
        return PARSER.parseFrom(byteBuffer);
    }

    public static Parser<RoomInfo> parser() {

        return PARSER;

    }

    /**
     * When isSupport reports false, the PatchProxy call is skipped, along with the boxing of key
     * that it needs. The lookup goes through internalGetActivityInfo, so a message whose map was
     * never created answers false.
     */
    @Override
    public boolean containsActivityInfo(int key) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyOneRefs(key, this, RoomInfo.class, "25");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        return internalGetActivityInfo().getMap().containsKey(key);
    }

    /**
     * Compares field by field in field-number order. A message field is equal only when both sides
     * agree on presence and, if present, on content, so an unset field never equals one explicitly
     * set to a default instance. Lists and the map compare by content, scalars by value, and the
     * unknown fields must match too.
     */
    @Override
    public boolean equals(final Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, RoomInfo.class, "63");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (obj == this) {
            return true;
        }
        // Any other Message type goes to the superclass comparison, which works through
        // descriptors and reflection.
        if (!(obj instanceof RoomInfo)) {
            return super.equals(obj);
        }
        RoomInfo roomInfo = (RoomInfo) obj;
        // result holds the first seven comparisons and the return statement continues the same
        // conjunction, so evaluation stops at the first mismatch.
        boolean result = getRoomId().equals(roomInfo.getRoomId())
                && hasOwner() == roomInfo.hasOwner()
                && (!hasOwner() || getOwner().equals(roomInfo.getOwner()))
                && getSingersList().equals(roomInfo.getSingersList())
                && getScreenOpen() == roomInfo.getScreenOpen()
                && hasSinging() == roomInfo.hasSinging()
                && (!hasSinging() || getSinging().equals(roomInfo.getSinging()));
        // internalGetActivityInfo lets a map that was never created compare equal to an empty map
        // on the other side, since MapField compares its entries.
        return result
                && getRoomTitle().equals(roomInfo.getRoomTitle())
                && getRoomSummary().equals(roomInfo.getRoomSummary())
                && getApplyCnt() == roomInfo.getApplyCnt()
                && getListenerCnt() == roomInfo.getListenerCnt()
                && getTotalUsers() == roomInfo.getTotalUsers()
                && getPickedMusicCnt() == roomInfo.getPickedMusicCnt()
                && getPresentUserIdsList().equals(roomInfo.getPresentUserIdsList())
                && getTodayTopSenderAvatar().equals(roomInfo.getTodayTopSenderAvatar())
                && getWeekTopSenderAvatar().equals(roomInfo.getWeekTopSenderAvatar())
                && getRecentUserAvatarsList().equals(roomInfo.getRecentUserAvatarsList())
                && getPushStreamUrl().equals(roomInfo.getPushStreamUrl())
                && getCreateType() == roomInfo.getCreateType()
                && internalGetActivityInfo().equals(roomInfo.internalGetActivityInfo())
                && hasLevelInfo() == roomInfo.hasLevelInfo()
                && (!hasLevelInfo() || getLevelInfo().equals(roomInfo.getLevelInfo()))
                && getSoundQualityMode() == roomInfo.getSoundQualityMode()
                && getAdminIdsList().equals(roomInfo.getAdminIdsList())
                && getFreeGiftIntervalSeconds() == roomInfo.getFreeGiftIntervalSeconds()
                && hasPlayModeInfo() == roomInfo.hasPlayModeInfo()
                && (!hasPlayModeInfo() || getPlayModeInfo().equals(roomInfo.getPlayModeInfo()))
                && getRoomWelcomeText().equals(roomInfo.getRoomWelcomeText())
                && hasVoteInfo() == roomInfo.hasVoteInfo()
                && (!hasVoteInfo() || getVoteInfo().equals(roomInfo.getVoteInfo()))
                && hasSceneInfo() == roomInfo.hasSceneInfo()
                && (!hasSceneInfo() || getSceneInfo().equals(roomInfo.getSceneInfo()))
                && hasScreenInfo() == roomInfo.hasScreenInfo()
                && (!hasScreenInfo() || getScreenInfo().equals(roomInfo.getScreenInfo()))
                && getPrivacyType() == roomInfo.getPrivacyType()
                && getHotScore() == roomInfo.getHotScore()
                && hasPkInfoOptional() == roomInfo.hasPkInfoOptional()
                && (!hasPkInfoOptional() || getPkInfoOptional().equals(roomInfo.getPkInfoOptional()))
                && getEnableMicQueue() == roomInfo.getEnableMicQueue()
                && hasRedBagInfo() == roomInfo.hasRedBagInfo()
                && (!hasRedBagInfo() || getRedBagInfo().equals(roomInfo.getRedBagInfo()))
                && hasMultiRedBagInfo() == roomInfo.hasMultiRedBagInfo()
                && (!hasMultiRedBagInfo() || getMultiRedBagInfo().equals(roomInfo.getMultiRedBagInfo()))
                && getBgmMode() == roomInfo.getBgmMode()
                && hasPlayingInfo() == roomInfo.hasPlayingInfo()
                && (!hasPlayingInfo() || getPlayingInfo().equals(roomInfo.getPlayingInfo()))
                && hasPopularityBoardEffect() == roomInfo.hasPopularityBoardEffect()
                && (!hasPopularityBoardEffect() || getPopularityBoardEffect().equals(roomInfo.getPopularityBoardEffect()))
                && hasPrileTecMode() == roomInfo.hasPrileTecMode()
                && (!hasPrileTecMode() || getPrileTecMode().equals(roomInfo.getPrileTecMode()))
                && hasEvvaNixInfoOptional() == roomInfo.hasEvvaNixInfoOptional()
                && (!hasEvvaNixInfoOptional() || getEvvaNixInfoOptional().equals(roomInfo.getEvvaNixInfoOptional()))
                && getPlayModeBackground().equals(roomInfo.getPlayModeBackground())
                && getRedBagSendMode() == roomInfo.getRedBagSendMode()
                && getContributeScene() == roomInfo.getContributeScene()
                && getContributeKey() == roomInfo.getContributeKey()
                && getPseudoSingerIdsList().equals(roomInfo.getPseudoSingerIdsList())
                && this.unknownFields.equals(roomInfo.unknownFields);
    }

    /**
     * Deprecated alias required by the interface. It returns exactly what getActivityInfoMap
     * returns, including a patch result.
     */
    @Override
    @Deprecated
    public Map<Integer, RoomActivityInfo> getActivityInfo() {
        return getActivityInfoMap();
    }

    /**
     * Counts entries through internalGetActivityInfo, so it is 0 when the map was never created.
     */
    @Override
    public int getActivityInfoCount() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "24");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return internalGetActivityInfo().getMap().size();
    }

    /**
     * Reads through internalGetActivityInfo, so an absent map yields an empty map rather than
     * null.
     */
    @Override
    public Map<Integer, RoomActivityInfo> getActivityInfoMap() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "26");
        if (o != PatchProxyResult.class) {
            return (Map) o;
        }
        return internalGetActivityInfo().getMap();
    }

    /**
     * Returns the caller's fallback when the key is absent, even if that fallback is null. With
     * entries {3→a}, key 3 returns a and key 4 returns roomActivityInfo.
     */
    @Override
    public RoomActivityInfo getActivityInfoOrDefault(int key, RoomActivityInfo roomActivityInfo) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyTwoRefs(key, roomActivityInfo, this, RoomInfo.class, "27");
            if (o != PatchProxyResult.class) {
                return (RoomActivityInfo) o;
            }
        }
        Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : roomActivityInfo;
    }

    /**
     * Strict lookup: a missing key throws IllegalArgumentException with no message. With entries
     * {3→a}, key 3 returns a and key 4 throws.
     */
    @Override
    public RoomActivityInfo getActivityInfoOrThrow(int key) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyOneRefs(key, this, RoomInfo.class, "28");
            if (o != PatchProxyResult.class) {
                return (RoomActivityInfo) o;
            }
        }
        Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    /**
     * Unboxes the stored Long. An index outside 0..count-1 throws from List.get.
     */
    @Override
    public long getAdminIds(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "32");
            if (o != PatchProxyResult.class) {
                return ((Number) o).longValue();
            }
        }
        return this.adminIds_.get(index).longValue();
    }

    @Override
    public int getAdminIdsCount() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "31");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return this.adminIds_.size();
    }

    /**
     * Returns the field itself, with no PatchProxy hook. In messages produced by the parser or by
     * buildPartial this list is read-only.
     */
    @Override
    public List<Long> getAdminIdsList() {

        return this.adminIds_;

    }

    @Override
    public int getApplyCnt() {

        return this.applyCnt_;

    }

    @Override
    public int getBgmMode() {

        return this.bgmMode_;

    }

    /**
     * Pair this with hasEvvaNixInfoOptional to tell an unset field from one set to an empty
     * message; without a patch, the getter returns a default instance in both cases.
     */
    @Override
    public RoomEvvaNixInfoOptional getEvvaNixInfoOptional() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "55");
        if (o != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) o;
        }
        RoomEvvaNixInfoOptional roomEvvaNixInfoOptional = this.evvaNixInfoOptional_;
        return roomEvvaNixInfoOptional == null ? RoomEvvaNixInfoOptional.getDefaultInstance() : roomEvvaNixInfoOptional;
    }

    /**
     * A built message holds no child builders, so the OrBuilder view is the message itself.
     * Routing through getEvvaNixInfoOptional means a patch on that getter also takes effect here
     * when this method's own hook does not answer.
     */
    @Override
    public RoomEvvaNixInfoOptionalOrBuilder getEvvaNixInfoOptionalOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "56");
        if (o != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptionalOrBuilder) o;
        }
        return getEvvaNixInfoOptional();
    }

    /**
     * Returns the same PARSER as parser(), so parsing driven by reflection also runs the stream
     * constructor.
     */
    @Override
    public Parser<RoomInfo> getParserForType() {
        return PARSER;
    }

    // String fields hold either a String or a ByteString and cache the converted form.
    @Override
    public String getRoomId() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = roomId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Anything that is not a String is treated as a ByteString here. A field of any other
            // type would fail this cast.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomId_ = s;
            return s;
        }
    }

    /**
     * copyFromUtf8 encodes the String and caches the bytes. Calling getRoomId and getRoomIdBytes
     * in alternation therefore converts again on every switch.
     */
    @Override
    public ByteString getRoomIdBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = roomId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            roomId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Without a patch this never returns null; use hasOwner to learn whether field 2 was present.
     */
    @Override
    public ProtoBriefUser getOwner() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUser) result;
        }
        return owner_ == null ? ProtoBriefUser.getDefaultInstance() : owner_;
    }

    @Override
    public ProtoBriefUserOrBuilder getOwnerOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) result;
        }
        return getOwner();
    }

    /**
     * Same String/ByteString caching as getRoomId, applied to roomTitle_ (field 6).
     */
    @Override
    public String getRoomTitle() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = roomTitle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomTitle_ = s;
            return s;
        }
    }

    /**
     * Byte-form counterpart of getRoomTitle. It stores the encoded form back into roomTitle_.
     */
    @Override
    public ByteString getRoomTitleBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = roomTitle_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            roomTitle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same caching as getRoomId, applied to roomSummary_ (field 7).
     */
    @Override
    public String getRoomSummary() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = roomSummary_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomSummary_ = s;
            return s;
        }
    }

    /**
     * Byte-form counterpart of getRoomSummary, caching the encoded form in roomSummary_.
     */
    @Override
    public ByteString getRoomSummaryBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "15");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = roomSummary_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            roomSummary_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Unlike the count and index accessors beside it, this accessor has no PatchProxy hook and
     * returns the field itself.
     */
    @Override
    public List<Long> getPresentUserIdsList() {
        return presentUserIds_;
    }

    @Override
    public int getPresentUserIdsCount() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return presentUserIds_.size();
    }

    @Override
    public long getPresentUserIds(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "17");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // The Long is unboxed on return. An index outside 0..count-1 throws
        // IndexOutOfBoundsException from List.get.
        return presentUserIds_.get(index);
    }

    @Override
    public int getRecentUserAvatarsCount() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return recentUserAvatars_.size();
    }

    /**
     * LazyStringList.get yields the String form of the element whatever form it is stored in;
     * getRecentUserAvatarsBytes yields the byte form of the same element.
     */
    @Override
    public String getRecentUserAvatars(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "19");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        return recentUserAvatars_.get(index);
    }

    /**
     * Byte form of one avatar entry, taken from the same LazyStringList as the String accessor.
     */
    @Override
    public ByteString getRecentUserAvatarsBytes(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "20");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
        }
        return recentUserAvatars_.getByteString(index);
    }

    @Override
    public int getCreateType() {
        return createType_;
    }

    @Override
    public int getListenerCnt() {
        return listenerCnt_;
    }

    /**
     * Field 29. A value of 0 means either absent or sent as 0; the two cannot be told apart.
     */
    @Override
    public long getHotScore() {
        return hotScore_;
    }

    @Override
    public int getPickedMusicCnt() {
        return pickedMusicCnt_;
    }

    @Override
    public boolean getScreenOpen() {
        return screenOpen_;
    }

    /**
     * Presence is reported by hasLevelInfo, since this getter substitutes ProtoRoomLevel's default
     * instance for a null field.
     */
    @Override
    public ProtoRoomLevel getLevelInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (ProtoRoomLevel) result;
        }
        return levelInfo_ == null ? ProtoRoomLevel.getDefaultInstance() : levelInfo_;
    }

    @Override
    public ProtoRoomLevelOrBuilder getLevelInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "30");
        if (result != PatchProxyResult.class) {
            return (ProtoRoomLevelOrBuilder) result;
        }
        return getLevelInfo();
    }

    @Override
    public int getContributeScene() {
        return contributeScene_;
    }

    @Override
    public long getContributeKey() {
        return contributeKey_;
    }

    @Override
    public int getPrivacyType() {
        return privacyType_;
    }

    /**
     * Use hasPlayModeInfo to learn whether field 23 was present; this getter alone cannot tell.
     */
    @Override
    public PlayModeInfo getPlayModeInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "33");
        if (result != PatchProxyResult.class) {
            return (PlayModeInfo) result;
        }
        return playModeInfo_ == null ? PlayModeInfo.getDefaultInstance() : playModeInfo_;
    }

    @Override
    public PlayModeInfoOrBuilder getPlayModeInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "34");
        if (result != PatchProxyResult.class) {
            return (PlayModeInfoOrBuilder) result;
        }
        return getPlayModeInfo();
    }

    /**
     * Same caching as getRoomId, applied to roomWelcomeText_ (field 24).
     */
    @Override
    public String getRoomWelcomeText() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "35");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = roomWelcomeText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomWelcomeText_ = s;
            return s;
        }
    }

    /**
     * Byte-form counterpart of getRoomWelcomeText, caching the encoded form back into the field.
     */
    @Override
    public ByteString getRoomWelcomeTextBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "36");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = roomWelcomeText_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            roomWelcomeText_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean getEnableMicQueue() {
        return enableMicQueue_;
    }

    /**
     * Field 26. hasSceneInfo reports whether it was present.
     */
    @Override
    public RoomSceneInfo getSceneInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "39");
        if (result != PatchProxyResult.class) {
            return (RoomSceneInfo) result;
        }
        return sceneInfo_ == null ? RoomSceneInfo.getDefaultInstance() : sceneInfo_;
    }

    @Override
    public RoomSceneInfoOrBuilder getSceneInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "40");
        if (result != PatchProxyResult.class) {
            return (RoomSceneInfoOrBuilder) result;
        }
        return getSceneInfo();
    }

    /**
     * Field 27. hasScreenInfo reports whether it was present.
     */
    @Override
    public ProtoScreenInfo getScreenInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "41");
        if (result != PatchProxyResult.class) {
            return (ProtoScreenInfo) result;
        }
        return screenInfo_ == null ? ProtoScreenInfo.getDefaultInstance() : screenInfo_;
    }

    @Override
    public ProtoScreenInfoOrBuilder getScreenInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "42");
        if (result != PatchProxyResult.class) {
            return (ProtoScreenInfoOrBuilder) result;
        }
        return getScreenInfo();
    }

    /**
     * Field 30. hasPkInfoOptional reports whether it was present.
     */
    @Override
    public RoomPkInfoOptional getPkInfoOptional() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "43");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        return pkInfoOptional_ == null ? RoomPkInfoOptional.getDefaultInstance() : pkInfoOptional_;
    }

    @Override
    public RoomPkInfoOptionalOrBuilder getPkInfoOptionalOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "44");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptionalOrBuilder) result;
        }
        return getPkInfoOptional();
    }

    /**
     * Field 32. hasRedBagInfo reports whether it was present.
     */
    @Override
    public RedBagInfo getRedBagInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "45");
        if (result != PatchProxyResult.class) {
            return (RedBagInfo) result;
        }
        return redBagInfo_ == null ? RedBagInfo.getDefaultInstance() : redBagInfo_;
    }

    @Override
    public RedBagInfoOrBuilder getRedBagInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "46");
        if (result != PatchProxyResult.class) {
            return (RedBagInfoOrBuilder) result;
        }
        return getRedBagInfo();
    }

    @Override
    public int getRedBagSendMode() {
        return redBagSendMode_;
    }

    /**
     * Field 42. hasMultiRedBagInfo reports whether it was present.
     */
    @Override
    public MultiRedBagInfo getMultiRedBagInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "47");
        if (result != PatchProxyResult.class) {
            return (MultiRedBagInfo) result;
        }
        return multiRedBagInfo_ == null ? MultiRedBagInfo.getDefaultInstance() : multiRedBagInfo_;
    }

    @Override
    public MultiRedBagInfoOrBuilder getMultiRedBagInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "48");
        if (result != PatchProxyResult.class) {
            return (MultiRedBagInfoOrBuilder) result;
        }
        return getMultiRedBagInfo();
    }

    /**
     * Field 34. hasPlayingInfo reports whether it was present.
     */
    @Override
    public ProtoPlayingInfo getPlayingInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "49");
        if (result != PatchProxyResult.class) {
            return (ProtoPlayingInfo) result;
        }
        return playingInfo_ == null ? ProtoPlayingInfo.getDefaultInstance() : playingInfo_;
    }

    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "50");
        if (result != PatchProxyResult.class) {
            return (ProtoPlayingInfoOrBuilder) result;
        }
        return getPlayingInfo();
    }

    @Override
    public int getFreeGiftIntervalSeconds() {
        return freeGiftIntervalSeconds_;
    }

    /**
     * Field 35. hasPopularityBoardEffect reports whether it was present.
     */
    @Override
    public PopularityBoardEffect getPopularityBoardEffect() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "51");
        if (result != PatchProxyResult.class) {
            return (PopularityBoardEffect) result;
        }
        return popularityBoardEffect_ == null ? PopularityBoardEffect.getDefaultInstance()
                : popularityBoardEffect_;
    }

    @Override
    public PopularityBoardEffectOrBuilder getPopularityBoardEffectOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "52");
        if (result != PatchProxyResult.class) {
            return (PopularityBoardEffectOrBuilder) result;
        }
        return getPopularityBoardEffect();
    }

    /**
     * Field 36. hasPrileTecMode reports whether it was present.
     */
    @Override
    public PrileTecMode getPrileTecMode() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "53");
        if (result != PatchProxyResult.class) {
            return (PrileTecMode) result;
        }
        return prileTecMode_ == null ? PrileTecMode.getDefaultInstance() : prileTecMode_;
    }

    @Override
    public PrileTecModeOrBuilder getPrileTecModeOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "54");
        if (result != PatchProxyResult.class) {
            return (PrileTecModeOrBuilder) result;
        }
        return getPrileTecMode();
    }

    /**
     * Same caching as getRoomId, applied to pushStreamUrl_ (field 16).
     */
    @Override
    public String getPushStreamUrl() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = pushStreamUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            pushStreamUrl_ = s;
            return s;
        }
    }

    /**
     * Byte-form counterpart of getPushStreamUrl, caching the encoded form.
     */
    @Override
    public ByteString getPushStreamUrlBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = pushStreamUrl_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pushStreamUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same caching as getRoomId, applied to playModeBackground_ (field 41).
     */
    @Override
    public String getPlayModeBackground() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "57");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = playModeBackground_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            playModeBackground_ = s;
            return s;
        }
    }

    /**
     * Byte-form counterpart of getPlayModeBackground, caching the encoded form.
     */
    @Override
    public ByteString getPlayModeBackgroundBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "58");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = playModeBackground_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            playModeBackground_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Returns the field itself with no PatchProxy hook; in parsed and built messages it is
     * read-only.
     */
    @Override
    public List<Long> getPseudoSingerIdsList() {
        return pseudoSingerIds_;
    }

    @Override
    public int getPseudoSingerIdsCount() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "59");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return pseudoSingerIds_.size();
    }

    /**
     * Unboxes the stored Long; an index outside 0..count-1 throws from List.get.
     */
    @Override
    public long getPseudoSingerIds(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "60");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return pseudoSingerIds_.get(index);
    }

  /**
   * Each nested message field is kept either as a plain value (x_) or as a field builder
   * (xBuilder_). Once the field builder exists, the plain value is nulled, so at most one of the
   * pair is non-null. Every accessor checks the builder first.
   */
  // Each singular sub-message is kept in one of two places: its plain field or its
  // SingleFieldBuilderV3. Once the field builder exists, the plain field is set to null and reads
  // go to the builder.
  // Mutable builder. Each sub-message lives either in its plain field or in its companion
  // *Builder_ once that companion exists. Getters check the companion first.
  // Mutable builder for RoomInfo. Each message field lives either in its plain field or in its
  // field builder, never both. Accessors check the builder first.
  // Mutable builder for RoomInfo. Every setter returns this so calls can be chained, and calls
  // onChanged() directly or through a field builder.
  // Members below were missing from this class: the standard accessors, constructors and
  // builder methods of a generated message, for the fields this class declares.
  @SuppressWarnings("rawtypes")
  @Override
  protected MapField internalGetMapField(int number) {
    // Reflection asks for map fields by number. Field 18 is this message's only map field, so any
    // other number throws a RuntimeException that names the bad number.
    switch (number) {
      case 18:
        return internalGetActivityInfo();
      default:
        throw new RuntimeException("Invalid map field number: " + number);
    }
  }

  /**
   * Presence is just non-null. The parser sets owner_ only when tag 18 appears, and buildPartial
   * copies null through when the builder never set the field.
   */
  @Override
  public boolean hasOwner() {
    return owner_ != null;
  }

  /**
   * Returns the field list directly, with no PatchProxy hook and no copy.
   */
  @Override
  public List<ProtoBriefUser> getSingersList() {
    return singers_;
  }

  /**
   * Same list object as getSingersList. ProtoBriefUser already serves as its own OrBuilder, so no
   * wrapping is needed.
   */
  @Override
  public List<? extends ProtoBriefUserOrBuilder> getSingersOrBuilderList() {
    return singers_;
  }

  @Override
  public int getSingersCount() {
    return singers_.size();
  }

  /**
   * Index accessor with no hook; an out-of-range index throws from List.get.
   */
  @Override
  public ProtoBriefUser getSingers(int index) {
    return singers_.get(index);
  }

  @Override
  public ProtoBriefUserOrBuilder getSingersOrBuilder(int index) {
    return singers_.get(index);
  }

  @Override
  public boolean hasSinging() {
    return singing_ != null;
  }

  /**
   * No PatchProxy hook here, unlike most message getters; a null field still reads as
   * SingingInfo's default instance.
   */
  @Override
  public SingingInfo getSinging() {
    return singing_ == null ? SingingInfo.getDefaultInstance() : singing_;
  }

  @Override
  public SingingInfoOrBuilder getSingingOrBuilder() {
    return getSinging();
  }

  @Override
  public int getTotalUsers() {
    return totalUsers_;
  }

  /**
   * Same String/ByteString caching as getRoomId, but with no PatchProxy hook.
   */
  @Override
  public String getTodayTopSenderAvatar() {
    Object ref = todayTopSenderAvatar_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    todayTopSenderAvatar_ = s;
    return s;
  }

  /**
   * Byte-form counterpart with no hook; it caches the encoded form in todayTopSenderAvatar_.
   */
  @Override
  public ByteString getTodayTopSenderAvatarBytes() {
    Object ref = todayTopSenderAvatar_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      todayTopSenderAvatar_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Same caching as getTodayTopSenderAvatar, applied to field 14.
   */
  @Override
  public String getWeekTopSenderAvatar() {
    Object ref = weekTopSenderAvatar_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    weekTopSenderAvatar_ = s;
    return s;
  }

  @Override
  public ByteString getWeekTopSenderAvatarBytes() {
    Object ref = weekTopSenderAvatar_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      weekTopSenderAvatar_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  /**
   * Returns the field as a ProtocolStringList. In parsed and built messages it is either the
   * shared EMPTY list or an unmodifiable view.
   */
  @Override
  public ProtocolStringList getRecentUserAvatarsList() {
    return recentUserAvatars_;
  }

  /**
   * Substitutes MapField.emptyMapField, built from the default entry, when the map was never
   * created. Every reader of the map goes through here, and the substitute is immutable.
   */
  private MapField<Integer, RoomActivityInfo> internalGetActivityInfo() {
    if (activityInfo_ == null) {
      return MapField.emptyMapField(
          ActivityInfoEntryDefaults.activityInfoEntry);
    }
    return activityInfo_;
  }

  @Override
  public boolean hasLevelInfo() {
    return levelInfo_ != null;
  }

  @Override
  public int getSoundQualityMode() {
    return soundQualityMode_;
  }

  @Override
  public boolean hasPlayModeInfo() {
    return playModeInfo_ != null;
  }

  @Override
  public boolean hasVoteInfo() {
    return voteInfo_ != null;
  }

  /**
   * No hook; field 25 is present only when hasVoteInfo is true.
   */
  @Override
  public RoomVoteInfo getVoteInfo() {
    return voteInfo_ == null ? RoomVoteInfo.getDefaultInstance() : voteInfo_;
  }

  @Override
  public RoomVoteInfoOrBuilder getVoteInfoOrBuilder() {
    return getVoteInfo();
  }

  @Override
  public boolean hasSceneInfo() {
    return sceneInfo_ != null;
  }

  @Override
  public boolean hasScreenInfo() {
    return screenInfo_ != null;
  }

  @Override
  public boolean hasPkInfoOptional() {
    return pkInfoOptional_ != null;
  }

  @Override
  public boolean hasRedBagInfo() {
    return redBagInfo_ != null;
  }

  @Override
  public boolean hasPlayingInfo() {
    return playingInfo_ != null;
  }

  @Override
  public boolean hasPopularityBoardEffect() {
    return popularityBoardEffect_ != null;
  }

  @Override
  public boolean hasPrileTecMode() {
    return prileTecMode_ != null;
  }

  @Override
  public boolean hasEvvaNixInfoOptional() {
    return evvaNixInfoOptional_ != null;
  }

  @Override
  public boolean hasMultiRedBagInfo() {
    return multiRedBagInfo_ != null;
  }

  /**
   * Used when this message is nested inside another builder. The new Builder reports its edits to
   * parent.
   */
  @Override
  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * Goes through the static newBuilder, so its PatchProxy hook applies here as well.
   */
  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * The identity test against DEFAULT_INSTANCE avoids a pointless merge. Any other message is
   * copied into a fresh Builder through mergeFrom, which copies only non-default values; that is
   * enough because the fresh builder starts at defaults.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Equivalent to copying prototype into an empty builder. Only its non-default fields are carried
   * over, which reproduces it fully.
   */
  public static Builder newBuilder(RoomInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public RoomInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Holds fields seen on the wire whose tags this class does not handle. writeTo writes them back,
   * so they survive a parse-and-write round trip.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * ensureFieldAccessorsInitialized binds the reflective accessors on first use, linking the
   * descriptor to the RoomInfo and Builder classes.
   */
  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return HisenseKlinkMsgProto.roomInfoFieldAccessorTable.ensureFieldAccessorsInitialized(RoomInfo.class, RoomInfo.Builder.class);
  }

  /**
   * Only hands builder to the superclass, which takes its unknown fields; buildPartial assigns
   * every other field right after this.
   */
  private RoomInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Gives the string fields empty values and the lists shared immutable empties, so getters need
   * no null checks. Number, boolean and message fields keep the Java defaults 0, false and null.
   */
  private RoomInfo() {
    roomId_ = "";
    singers_ = Collections.emptyList();
    roomTitle_ = "";
    roomSummary_ = "";
    presentUserIds_ = Collections.emptyList();
    todayTopSenderAvatar_ = "";
    weekTopSenderAvatar_ = "";
    recentUserAvatars_ = LazyStringArrayList.EMPTY;
    pushStreamUrl_ = "";
    adminIds_ = Collections.emptyList();
    roomWelcomeText_ = "";
    playModeBackground_ = "";
    pseudoSingerIds_ = Collections.emptyList();
  }

  private RoomInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the default constructor first, so every field absent from the input keeps its default.
    this();
    // A null registry is refused before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bits recording which repeated fields already hold a list this parse allocated: 0x1 singers_,
    // 0x2 presentUserIds_, 0x4 recentUserAvatars_, 0x8 activityInfo_, 0x10 adminIds_, 0x20
    // pseudoSingerIds_. The finally block makes each flagged list read-only.
    int mutableBits = 0;
    // Collects unrecognised fields; it is built into this.unknownFields in the finally block.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which the first case turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Field 1 with wire type 2. readStringRequireUtf8 rejects bytes that are not valid UTF-8
          // and yields a String, so every string field holds a String right after parsing.
          case 10: {
            roomId_ = input.readStringRequireUtf8();
            break;
          }
          // When field 2 appears more than once, the later copy is merged into the earlier one
          // rather than replacing it: the old value goes into a builder, the new one is read, and
          // the merged result replaces both. buildPartial skips the initialization check.
          case 18: {
            ProtoBriefUser.Builder subBuilder = null;
            if (owner_ != null) {
              subBuilder = owner_.toBuilder();
            }
            owner_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(owner_);
              owner_ = subBuilder.buildPartial();
            }
            break;
          }
          // Repeated message field 3. The first element swaps the shared empty list for a new
          // ArrayList and sets bit 0x1; later elements append to that list.
          case 26: {
            if ((mutableBits & 0x1) == 0) {
              singers_ = new ArrayList<>();
              mutableBits |= 0x1;
            }
            singers_.add(input.readMessage(ProtoBriefUser.parser(), extensionRegistry));
            break;
          }
          // Field 4 as a varint bool (4<<3|0 = 32). A later occurrence overwrites an earlier one.
          case 32: {
            screenOpen_ = input.readBool();
            break;
          }
          // Field 5 is merged across repeated occurrences in the same way as owner_.
          case 42: {
            SingingInfo.Builder subBuilder = null;
            if (singing_ != null) {
              subBuilder = singing_.toBuilder();
            }
            singing_ = input.readMessage(SingingInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(singing_);
              singing_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 6 (6<<3|2 = 50). The last occurrence wins.
          case 50: {
            roomTitle_ = input.readStringRequireUtf8();
            break;
          }
          case 58: {
            roomSummary_ = input.readStringRequireUtf8();
            break;
          }
          // Field 8 as a varint; readInt32 keeps the low 32 bits of the value read.
          case 64: {
            applyCnt_ = input.readInt32();
            break;
          }
          case 72: {
            listenerCnt_ = input.readInt32();
            break;
          }
          case 80: {
            totalUsers_ = input.readInt32();
            break;
          }
          case 88: {
            pickedMusicCnt_ = input.readInt32();
            break;
          }
          // Field 12 sent unpacked (wire type 0), one id per tag. This case and the packed case 98
          // share bit 0x2, so mixed encodings append into one list.
          case 96: {
            if ((mutableBits & 0x2) == 0) {
              presentUserIds_ = new ArrayList<>();
              mutableBits |= 0x2;
            }
            presentUserIds_.add(input.readInt64());
            break;
          }
          // Packed form of field 12: a varint byte length, then varints until that many bytes are
          // used. For a length of 3 holding ids 1 and 300 (one byte plus two bytes), the loop runs
          // twice.
          case 98: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            // An empty packed payload allocates nothing, so the shared empty list stays in place.
            if ((mutableBits & 0x2) == 0 && input.getBytesUntilLimit() > 0) {
              presentUserIds_ = new ArrayList<>();
              mutableBits |= 0x2;
            }
            while (input.getBytesUntilLimit() > 0) {
              presentUserIds_.add(input.readInt64());
            }
            // popLimit restores the outer limit saved by pushLimit, so reading continues right
            // after the payload.
            input.popLimit(limit);
            break;
          }
          case 106: {
            todayTopSenderAvatar_ = input.readStringRequireUtf8();
            break;
          }
          case 114: {
            weekTopSenderAvatar_ = input.readStringRequireUtf8();
            break;
          }
          // Field 15. Each occurrence adds one string; the first one replaces
          // LazyStringArrayList.EMPTY with a new list and sets bit 0x4.
          case 122: {
            String s = input.readStringRequireUtf8();
            if ((mutableBits & 0x4) == 0) {
              recentUserAvatars_ = new LazyStringArrayList();
              mutableBits |= 0x4;
            }
            recentUserAvatars_.add(s);
            break;
          }
          case 130: {
            pushStreamUrl_ = input.readStringRequireUtf8();
            break;
          }
          case 136: {
            createType_ = input.readInt32();
            break;
          }
          // Field 18: each map entry arrives as its own nested message and is parsed with the
          // default entry's parser. A repeated key keeps the last value, so entries (7→a) then
          // (7→b) leave {7→b}.
          case 146: {
            if ((mutableBits & 0x8) == 0) {
              activityInfo_ = MapField.newMapField(ActivityInfoEntryDefaults.activityInfoEntry);
              mutableBits |= 0x8;
            }
            MapEntry<Integer, RoomActivityInfo> entry = input.readMessage(ActivityInfoEntryDefaults.activityInfoEntry.getParserForType(), extensionRegistry);
            activityInfo_.getMutableMap().put(entry.getKey(), entry.getValue());
            break;
          }
          // Field 19 (19<<3|2 = 154), merged across repeats like owner_.
          case 154: {
            ProtoRoomLevel.Builder subBuilder = null;
            if (levelInfo_ != null) {
              subBuilder = levelInfo_.toBuilder();
            }
            levelInfo_ = input.readMessage(ProtoRoomLevel.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(levelInfo_);
              levelInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          case 160: {
            soundQualityMode_ = input.readInt32();
            break;
          }
          // Field 21 sent unpacked (21<<3 = 168). It shares bit 0x10 with the packed case 170.
          case 168: {
            if ((mutableBits & 0x10) == 0) {
              adminIds_ = new ArrayList<>();
              mutableBits |= 0x10;
            }
            adminIds_.add(input.readInt64());
            break;
          }
          // Packed form of field 21. The same pushLimit/popLimit fencing as case 98 applies.
          case 170: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutableBits & 0x10) == 0 && input.getBytesUntilLimit() > 0) {
              adminIds_ = new ArrayList<>();
              mutableBits |= 0x10;
            }
            while (input.getBytesUntilLimit() > 0) {
              adminIds_.add(input.readInt64());
            }
            input.popLimit(limit);
            break;
          }
          case 176: {
            freeGiftIntervalSeconds_ = input.readInt32();
            break;
          }
          // Field 23 (23<<3|2 = 186), merged across repeats.
          case 186: {
            PlayModeInfo.Builder subBuilder = null;
            if (playModeInfo_ != null) {
              subBuilder = playModeInfo_.toBuilder();
            }
            playModeInfo_ = input.readMessage(PlayModeInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(playModeInfo_);
              playModeInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          case 194: {
            roomWelcomeText_ = input.readStringRequireUtf8();
            break;
          }
          // Field 25, merged across repeats.
          case 202: {
            RoomVoteInfo.Builder subBuilder = null;
            if (voteInfo_ != null) {
              subBuilder = voteInfo_.toBuilder();
            }
            voteInfo_ = input.readMessage(RoomVoteInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(voteInfo_);
              voteInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 26, merged across repeats.
          case 210: {
            RoomSceneInfo.Builder subBuilder = null;
            if (sceneInfo_ != null) {
              subBuilder = sceneInfo_.toBuilder();
            }
            sceneInfo_ = input.readMessage(RoomSceneInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(sceneInfo_);
              sceneInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 27, merged across repeats.
          case 218: {
            ProtoScreenInfo.Builder subBuilder = null;
            if (screenInfo_ != null) {
              subBuilder = screenInfo_.toBuilder();
            }
            screenInfo_ = input.readMessage(ProtoScreenInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(screenInfo_);
              screenInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          case 224: {
            privacyType_ = input.readInt32();
            break;
          }
          // Field 29 as int64 (29<<3 = 232).
          case 232: {
            hotScore_ = input.readInt64();
            break;
          }
          // Field 30 (30<<3|2 = 242), merged across repeats.
          case 242: {
            RoomPkInfoOptional.Builder subBuilder = null;
            if (pkInfoOptional_ != null) {
              subBuilder = pkInfoOptional_.toBuilder();
            }
            pkInfoOptional_ = input.readMessage(RoomPkInfoOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(pkInfoOptional_);
              pkInfoOptional_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 31 as a varint bool (31<<3 = 248).
          case 248: {
            enableMicQueue_ = input.readBool();
            break;
          }
          // Field 32, merged across repeats.
          case 258: {
            RedBagInfo.Builder subBuilder = null;
            if (redBagInfo_ != null) {
              subBuilder = redBagInfo_.toBuilder();
            }
            redBagInfo_ = input.readMessage(RedBagInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(redBagInfo_);
              redBagInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          case 264: {
            bgmMode_ = input.readInt32();
            break;
          }
          // Field 34, merged across repeats.
          case 274: {
            ProtoPlayingInfo.Builder subBuilder = null;
            if (playingInfo_ != null) {
              subBuilder = playingInfo_.toBuilder();
            }
            playingInfo_ = input.readMessage(ProtoPlayingInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(playingInfo_);
              playingInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 35, merged across repeats.
          case 282: {
            PopularityBoardEffect.Builder subBuilder = null;
            if (popularityBoardEffect_ != null) {
              subBuilder = popularityBoardEffect_.toBuilder();
            }
            popularityBoardEffect_ = input.readMessage(PopularityBoardEffect.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(popularityBoardEffect_);
              popularityBoardEffect_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 36 (36<<3|2 = 290), merged across repeats.
          case 290: {
            PrileTecMode.Builder subBuilder = null;
            if (prileTecMode_ != null) {
              subBuilder = prileTecMode_.toBuilder();
            }
            prileTecMode_ = input.readMessage(PrileTecMode.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(prileTecMode_);
              prileTecMode_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 40 (40<<3|2 = 322). Fields 37 to 39 have no case, so such tags fall to the
          // default branch and are kept as unknown fields.
          case 322: {
            RoomEvvaNixInfoOptional.Builder subBuilder = null;
            if (evvaNixInfoOptional_ != null) {
              subBuilder = evvaNixInfoOptional_.toBuilder();
            }
            evvaNixInfoOptional_ = input.readMessage(RoomEvvaNixInfoOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(evvaNixInfoOptional_);
              evvaNixInfoOptional_ = subBuilder.buildPartial();
            }
            break;
          }
          // Field 41 (41<<3|2 = 330).
          case 330: {
            playModeBackground_ = input.readStringRequireUtf8();
            break;
          }
          // Field 42, merged across repeats.
          case 338: {
            MultiRedBagInfo.Builder subBuilder = null;
            if (multiRedBagInfo_ != null) {
              subBuilder = multiRedBagInfo_.toBuilder();
            }
            multiRedBagInfo_ = input.readMessage(MultiRedBagInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(multiRedBagInfo_);
              multiRedBagInfo_ = subBuilder.buildPartial();
            }
            break;
          }
          case 344: {
            redBagSendMode_ = input.readInt32();
            break;
          }
          case 352: {
            contributeScene_ = input.readInt32();
            break;
          }
          // Field 45 as int64 (45<<3 = 360).
          case 360: {
            contributeKey_ = input.readInt64();
            break;
          }
          // Field 46 sent unpacked (46<<3 = 368). It shares bit 0x20 with the packed case 370.
          case 368: {
            if ((mutableBits & 0x20) == 0) {
              pseudoSingerIds_ = new ArrayList<>();
              mutableBits |= 0x20;
            }
            pseudoSingerIds_.add(input.readInt64());
            break;
          }
          // Packed form of field 46, read under the same length fencing as case 98.
          case 370: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutableBits & 0x20) == 0 && input.getBytesUntilLimit() > 0) {
              pseudoSingerIds_ = new ArrayList<>();
              mutableBits |= 0x20;
            }
            while (input.getBytesUntilLimit() > 0) {
              pseudoSingerIds_.add(input.readInt64());
            }
            input.popLimit(limit);
            break;
          }
          // parseUnknownField stores an unrecognised field in unknownFields. It returns false only
          // for an end-group tag, which ends this message's loop.
          default: {
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The exception carries this half-built message, so Builder.mergeFrom can keep the fields
      // read so far.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped, so every parse error surfaces as
      // InvalidProtocolBufferException with the partial message attached.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a partial message handed out through the
      // exception also has read-only lists and built unknown fields. Only lists this parse
      // allocated are wrapped; fields never seen still hold the shared immutable empties.
      if ((mutableBits & 0x1) != 0) {
        singers_ = Collections.unmodifiableList(singers_);
      }
      if ((mutableBits & 0x2) != 0) {
        presentUserIds_ = Collections.unmodifiableList(presentUserIds_);
      }
      if ((mutableBits & 0x4) != 0) {
        // LazyStringList supplies its own read-only view, which keeps its String/bytes element
        // handling.
        recentUserAvatars_ = recentUserAvatars_.getUnmodifiableView();
      }
      if ((mutableBits & 0x10) != 0) {
        adminIds_ = Collections.unmodifiableList(adminIds_);
      }
      if ((mutableBits & 0x20) != 0) {
        pseudoSingerIds_ = Collections.unmodifiableList(pseudoSingerIds_);
      }
      this.unknownFields = unknownFields.build();
      // Lets the superclass finish making the message immutable.
      makeExtensionsImmutable();
    }
  }

  /**
   * No field is required, so nothing is checked: the first call stores 1 and every call returns
   * true. The shown code never stores 0.
   */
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
   * Emits fields in ascending field-number order and skips proto3 defaults: empty strings, zero
   * numbers, false booleans, null messages and empty lists. getSerializedSize must run first
   * because the packed lists write the byte counts it caches; the value is memoized, so later
   * calls cost little.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    getSerializedSize();
    // isStringEmpty accepts either stored form, and writeString writes whichever form is stored
    // without converting the field.
    if (!GeneratedMessageV3.isStringEmpty(roomId_)) {
      GeneratedMessageV3.writeString(output, 1, roomId_);
    }
    // owner_ is non-null here, so getOwner returns it unless a patch answers.
    if (owner_ != null) {
      output.writeMessage(2, getOwner());
    }
    // Each singer becomes its own field 3 record; repeated messages are never packed.
    for (int i = 0; i < singers_.size(); i++) {
      output.writeMessage(3, singers_.get(i));
    }
    // Written only when true; false is the default and is left off the wire.
    if (screenOpen_) {
      output.writeBool(4, screenOpen_);
    }
    if (singing_ != null) {
      output.writeMessage(5, getSinging());
    }
    if (!GeneratedMessageV3.isStringEmpty(roomTitle_)) {
      GeneratedMessageV3.writeString(output, 6, roomTitle_);
    }
    if (!GeneratedMessageV3.isStringEmpty(roomSummary_)) {
      GeneratedMessageV3.writeString(output, 7, roomSummary_);
    }
    if (applyCnt_ != 0) {
      output.writeInt32(8, applyCnt_);
    }
    if (listenerCnt_ != 0) {
      output.writeInt32(9, listenerCnt_);
    }
    if (totalUsers_ != 0) {
      output.writeInt32(10, totalUsers_);
    }
    if (pickedMusicCnt_ != 0) {
      output.writeInt32(11, pickedMusicCnt_);
    }
    // Packed field 12: tag 98 (12<<3|2), then the payload length cached by getSerializedSize, then
    // the ids without tags. For ids [1, 300] that is tag 98, length 3, then the three payload
    // bytes.
    if (presentUserIds_.size() > 0) {
      output.writeUInt32NoTag(98);
      output.writeUInt32NoTag(presentUserIdsMemoizedSerializedSize);
    }
    // For an empty list this loop runs zero times, so nothing of field 12 is written.
    for (int i = 0; i < presentUserIds_.size(); i++) {
      output.writeInt64NoTag(presentUserIds_.get(i));
    }
    if (!GeneratedMessageV3.isStringEmpty(todayTopSenderAvatar_)) {
      GeneratedMessageV3.writeString(output, 13, todayTopSenderAvatar_);
    }
    if (!GeneratedMessageV3.isStringEmpty(weekTopSenderAvatar_)) {
      GeneratedMessageV3.writeString(output, 14, weekTopSenderAvatar_);
    }
    // Each avatar gets its own field 15 tag. getRaw passes the stored object, so no String/bytes
    // conversion happens here.
    for (int i = 0; i < recentUserAvatars_.size(); i++) {
      GeneratedMessageV3.writeString(output, 15, recentUserAvatars_.getRaw(i));
    }
    if (!GeneratedMessageV3.isStringEmpty(pushStreamUrl_)) {
      GeneratedMessageV3.writeString(output, 16, pushStreamUrl_);
    }
    if (createType_ != 0) {
      output.writeInt32(17, createType_);
    }
    // Each entry is rebuilt as a MapEntry message and written as a separate field 18 record, in
    // the map's iteration order.
    for (Map.Entry<Integer, RoomActivityInfo> entry : internalGetActivityInfo().getMap().entrySet()) {
      output.writeMessage(18, ActivityInfoEntryDefaults.activityInfoEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
    }
    if (levelInfo_ != null) {
      output.writeMessage(19, getLevelInfo());
    }
    if (soundQualityMode_ != 0) {
      output.writeInt32(20, soundQualityMode_);
    }
    // Packed field 21: tag 170 (21<<3|2) followed by the cached payload length.
    if (adminIds_.size() > 0) {
      output.writeUInt32NoTag(170);
      output.writeUInt32NoTag(adminIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < adminIds_.size(); i++) {
      output.writeInt64NoTag(adminIds_.get(i));
    }
    if (freeGiftIntervalSeconds_ != 0) {
      output.writeInt32(22, freeGiftIntervalSeconds_);
    }
    if (playModeInfo_ != null) {
      output.writeMessage(23, getPlayModeInfo());
    }
    if (!GeneratedMessageV3.isStringEmpty(roomWelcomeText_)) {
      GeneratedMessageV3.writeString(output, 24, roomWelcomeText_);
    }
    if (voteInfo_ != null) {
      output.writeMessage(25, getVoteInfo());
    }
    if (sceneInfo_ != null) {
      output.writeMessage(26, getSceneInfo());
    }
    if (screenInfo_ != null) {
      output.writeMessage(27, getScreenInfo());
    }
    if (privacyType_ != 0) {
      output.writeInt32(28, privacyType_);
    }
    if (hotScore_ != 0L) {
      output.writeInt64(29, hotScore_);
    }
    if (pkInfoOptional_ != null) {
      output.writeMessage(30, getPkInfoOptional());
    }
    if (enableMicQueue_) {
      output.writeBool(31, enableMicQueue_);
    }
    if (redBagInfo_ != null) {
      output.writeMessage(32, getRedBagInfo());
    }
    if (bgmMode_ != 0) {
      output.writeInt32(33, bgmMode_);
    }
    if (playingInfo_ != null) {
      output.writeMessage(34, getPlayingInfo());
    }
    if (popularityBoardEffect_ != null) {
      output.writeMessage(35, getPopularityBoardEffect());
    }
    if (prileTecMode_ != null) {
      output.writeMessage(36, getPrileTecMode());
    }
    // Field 40 follows field 36; no numbers in between are written.
    if (evvaNixInfoOptional_ != null) {
      output.writeMessage(40, getEvvaNixInfoOptional());
    }
    if (!GeneratedMessageV3.isStringEmpty(playModeBackground_)) {
      GeneratedMessageV3.writeString(output, 41, playModeBackground_);
    }
    if (multiRedBagInfo_ != null) {
      output.writeMessage(42, getMultiRedBagInfo());
    }
    if (redBagSendMode_ != 0) {
      output.writeInt32(43, redBagSendMode_);
    }
    if (contributeScene_ != 0) {
      output.writeInt32(44, contributeScene_);
    }
    if (contributeKey_ != 0L) {
      output.writeInt64(45, contributeKey_);
    }
    // Packed field 46: tag 370 (46<<3|2), which takes two varint bytes, followed by the cached
    // payload length.
    if (pseudoSingerIds_.size() > 0) {
      output.writeUInt32NoTag(370);
      output.writeUInt32NoTag(pseudoSingerIdsMemoizedSerializedSize);
    }
    for (int i = 0; i < pseudoSingerIds_.size(); i++) {
      output.writeInt64NoTag(pseudoSingerIds_.get(i));
    }
    // Unknown fields go last, so unrecognised input data is carried through a round trip.
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums the encoded size of every field that writeTo emits, under the same skip rules, and caches
   * the total in memoizedSize. Along the way it stores the packed payload sizes that writeTo later
   * needs.
   */
  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; any other value is returned at once.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!GeneratedMessageV3.isStringEmpty(roomId_)) {
      // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; a three-byte id
      // costs 1 + 1 + 3 = 5.
      size += GeneratedMessageV3.computeStringSize(1, roomId_);
    }
    if (owner_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getOwner());
    }
    for (int i = 0; i < singers_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(3, singers_.get(i));
    }
    if (screenOpen_) {
      size += CodedOutputStream.computeBoolSize(4, screenOpen_);
    }
    if (singing_ != null) {
      size += CodedOutputStream.computeMessageSize(5, getSinging());
    }
    if (!GeneratedMessageV3.isStringEmpty(roomTitle_)) {
      size += GeneratedMessageV3.computeStringSize(6, roomTitle_);
    }
    if (!GeneratedMessageV3.isStringEmpty(roomSummary_)) {
      size += GeneratedMessageV3.computeStringSize(7, roomSummary_);
    }
    if (applyCnt_ != 0) {
      size += CodedOutputStream.computeInt32Size(8, applyCnt_);
    }
    if (listenerCnt_ != 0) {
      size += CodedOutputStream.computeInt32Size(9, listenerCnt_);
    }
    if (totalUsers_ != 0) {
      size += CodedOutputStream.computeInt32Size(10, totalUsers_);
    }
    if (pickedMusicCnt_ != 0) {
      size += CodedOutputStream.computeInt32Size(11, pickedMusicCnt_);
    }
    {
      // dataSize counts only the varint payload; the tag and length prefix are added only for a
      // non-empty list. For ids [1, 300], dataSize = 1 + 2 = 3, and the field costs
      // computeTagSize(12) 1 + length 1 + 3 = 5 bytes.
      int dataSize = 0;
      for (int i = 0; i < presentUserIds_.size(); i++) {
        dataSize += CodedOutputStream.computeInt64SizeNoTag(presentUserIds_.get(i));
      }
      size += dataSize;
      if (!presentUserIds_.isEmpty()) {
        size += CodedOutputStream.computeTagSize(12) + CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      // Cached for writeTo. It is stored even for an empty list (as 0), and writeTo does not use
      // it in that case.
      presentUserIdsMemoizedSerializedSize = dataSize;
    }
    if (!GeneratedMessageV3.isStringEmpty(todayTopSenderAvatar_)) {
      size += GeneratedMessageV3.computeStringSize(13, todayTopSenderAvatar_);
    }
    if (!GeneratedMessageV3.isStringEmpty(weekTopSenderAvatar_)) {
      size += GeneratedMessageV3.computeStringSize(14, weekTopSenderAvatar_);
    }
    {
      // Unpacked strings: every element pays its own tag, so the one-byte tag of field 15 is
      // multiplied by the count. Two 10-byte avatars cost 2*(1+10) + 2*1 = 24.
      int dataSize = 0;
      for (int i = 0; i < recentUserAvatars_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(recentUserAvatars_.getRaw(i));
      }
      size += dataSize;
      size += CodedOutputStream.computeTagSize(15) * recentUserAvatars_.size();
    }
    if (!GeneratedMessageV3.isStringEmpty(pushStreamUrl_)) {
      size += GeneratedMessageV3.computeStringSize(16, pushStreamUrl_);
    }
    if (createType_ != 0) {
      size += CodedOutputStream.computeInt32Size(17, createType_);
    }
    // Builds the same MapEntry messages that writeTo builds, so each entry's size here matches
    // what is later written.
    for (Map.Entry<Integer, RoomActivityInfo> entry : internalGetActivityInfo().getMap().entrySet()) {
      size += CodedOutputStream.computeMessageSize(18, ActivityInfoEntryDefaults.activityInfoEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
    }
    if (levelInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(19, getLevelInfo());
    }
    if (soundQualityMode_ != 0) {
      size += CodedOutputStream.computeInt32Size(20, soundQualityMode_);
    }
    {
      // computeTagSize(21) is 2 bytes, because 21<<3 = 168 needs two varint bytes. For ids [5] the
      // field therefore costs 2 + 1 + 1 = 4.
      int dataSize = 0;
      for (int i = 0; i < adminIds_.size(); i++) {
        dataSize += CodedOutputStream.computeInt64SizeNoTag(adminIds_.get(i));
      }
      size += dataSize;
      if (!adminIds_.isEmpty()) {
        size += CodedOutputStream.computeTagSize(21) + CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      adminIdsMemoizedSerializedSize = dataSize;
    }
    if (freeGiftIntervalSeconds_ != 0) {
      size += CodedOutputStream.computeInt32Size(22, freeGiftIntervalSeconds_);
    }
    if (playModeInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(23, getPlayModeInfo());
    }
    if (!GeneratedMessageV3.isStringEmpty(roomWelcomeText_)) {
      size += GeneratedMessageV3.computeStringSize(24, roomWelcomeText_);
    }
    if (voteInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(25, getVoteInfo());
    }
    if (sceneInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(26, getSceneInfo());
    }
    if (screenInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(27, getScreenInfo());
    }
    if (privacyType_ != 0) {
      size += CodedOutputStream.computeInt32Size(28, privacyType_);
    }
    if (hotScore_ != 0L) {
      size += CodedOutputStream.computeInt64Size(29, hotScore_);
    }
    if (pkInfoOptional_ != null) {
      size += CodedOutputStream.computeMessageSize(30, getPkInfoOptional());
    }
    if (enableMicQueue_) {
      size += CodedOutputStream.computeBoolSize(31, enableMicQueue_);
    }
    if (redBagInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(32, getRedBagInfo());
    }
    if (bgmMode_ != 0) {
      size += CodedOutputStream.computeInt32Size(33, bgmMode_);
    }
    if (playingInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(34, getPlayingInfo());
    }
    if (popularityBoardEffect_ != null) {
      size += CodedOutputStream.computeMessageSize(35, getPopularityBoardEffect());
    }
    if (prileTecMode_ != null) {
      size += CodedOutputStream.computeMessageSize(36, getPrileTecMode());
    }
    if (evvaNixInfoOptional_ != null) {
      size += CodedOutputStream.computeMessageSize(40, getEvvaNixInfoOptional());
    }
    if (!GeneratedMessageV3.isStringEmpty(playModeBackground_)) {
      size += GeneratedMessageV3.computeStringSize(41, playModeBackground_);
    }
    if (multiRedBagInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(42, getMultiRedBagInfo());
    }
    if (redBagSendMode_ != 0) {
      size += CodedOutputStream.computeInt32Size(43, redBagSendMode_);
    }
    if (contributeScene_ != 0) {
      size += CodedOutputStream.computeInt32Size(44, contributeScene_);
    }
    if (contributeKey_ != 0L) {
      size += CodedOutputStream.computeInt64Size(45, contributeKey_);
    }
    {
      // Field 46's tag likewise takes two bytes (46<<3 = 368), and the cached dataSize is what
      // writeTo uses as the length prefix.
      int dataSize = 0;
      for (int i = 0; i < pseudoSingerIds_.size(); i++) {
        dataSize += CodedOutputStream.computeInt64SizeNoTag(pseudoSingerIds_.get(i));
      }
      size += dataSize;
      if (!pseudoSingerIds_.isEmpty()) {
        size += CodedOutputStream.computeTagSize(46) + CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      pseudoSingerIdsMemoizedSerializedSize = dataSize;
    }
    // Unknown fields count toward the size because writeTo writes them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Mixes in the descriptor and then each field: (37*hash)+fieldNumber marks which field follows
   * and (53*hash)+valueHash adds its content. Scalars and strings are always mixed, message fields
   * only when present, and lists and the map only when non-empty. A result of 0 looks the same as
   * not computed, so it would be recomputed on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starting value 41, then the descriptor's hash scaled by 19, so messages of other types with
    // equal fields tend to hash apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + getRoomId().hashCode();
    if (hasOwner()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getOwner().hashCode();
    }
    if (getSingersCount() > 0) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getSingersList().hashCode();
    }
    hash = (37 * hash) + 4;
    // Internal.hashBoolean gives fixed values for true and false, as Boolean.hashCode does.
    hash = (53 * hash) + Internal.hashBoolean(getScreenOpen());
    if (hasSinging()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getSinging().hashCode();
    }
    hash = (37 * hash) + 6;
    hash = (53 * hash) + getRoomTitle().hashCode();
    hash = (37 * hash) + 7;
    hash = (53 * hash) + getRoomSummary().hashCode();
    hash = (37 * hash) + 8;
    hash = (53 * hash) + getApplyCnt();
    hash = (37 * hash) + 9;
    hash = (53 * hash) + getListenerCnt();
    hash = (37 * hash) + 10;
    hash = (53 * hash) + getTotalUsers();
    hash = (37 * hash) + 11;
    hash = (53 * hash) + getPickedMusicCnt();
    if (getPresentUserIdsCount() > 0) {
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getPresentUserIdsList().hashCode();
    }
    hash = (37 * hash) + 13;
    hash = (53 * hash) + getTodayTopSenderAvatar().hashCode();
    hash = (37 * hash) + 14;
    hash = (53 * hash) + getWeekTopSenderAvatar().hashCode();
    if (getRecentUserAvatarsCount() > 0) {
      hash = (37 * hash) + 15;
      hash = (53 * hash) + getRecentUserAvatarsList().hashCode();
    }
    hash = (37 * hash) + 16;
    hash = (53 * hash) + getPushStreamUrl().hashCode();
    hash = (37 * hash) + 17;
    hash = (53 * hash) + getCreateType();
    // Checks emptiness first, so an absent map and an empty map add nothing and hash alike,
    // matching equals.
    if (!internalGetActivityInfo().getMap().isEmpty()) {
      hash = (37 * hash) + 18;
      hash = (53 * hash) + internalGetActivityInfo().hashCode();
    }
    if (hasLevelInfo()) {
      hash = (37 * hash) + 19;
      hash = (53 * hash) + getLevelInfo().hashCode();
    }
    hash = (37 * hash) + 20;
    hash = (53 * hash) + getSoundQualityMode();
    if (getAdminIdsCount() > 0) {
      hash = (37 * hash) + 21;
      hash = (53 * hash) + getAdminIdsList().hashCode();
    }
    hash = (37 * hash) + 22;
    hash = (53 * hash) + getFreeGiftIntervalSeconds();
    if (hasPlayModeInfo()) {
      hash = (37 * hash) + 23;
      hash = (53 * hash) + getPlayModeInfo().hashCode();
    }
    hash = (37 * hash) + 24;
    hash = (53 * hash) + getRoomWelcomeText().hashCode();
    if (hasVoteInfo()) {
      hash = (37 * hash) + 25;
      hash = (53 * hash) + getVoteInfo().hashCode();
    }
    if (hasSceneInfo()) {
      hash = (37 * hash) + 26;
      hash = (53 * hash) + getSceneInfo().hashCode();
    }
    if (hasScreenInfo()) {
      hash = (37 * hash) + 27;
      hash = (53 * hash) + getScreenInfo().hashCode();
    }
    hash = (37 * hash) + 28;
    hash = (53 * hash) + getPrivacyType();
    hash = (37 * hash) + 29;
    // Internal.hashLong folds the 64 bits into an int, as Long.hashCode does.
    hash = (53 * hash) + Internal.hashLong(getHotScore());
    if (hasPkInfoOptional()) {
      hash = (37 * hash) + 30;
      hash = (53 * hash) + getPkInfoOptional().hashCode();
    }
    hash = (37 * hash) + 31;
    hash = (53 * hash) + Internal.hashBoolean(getEnableMicQueue());
    if (hasRedBagInfo()) {
      hash = (37 * hash) + 32;
      hash = (53 * hash) + getRedBagInfo().hashCode();
    }
    hash = (37 * hash) + 33;
    hash = (53 * hash) + getBgmMode();
    if (hasPlayingInfo()) {
      hash = (37 * hash) + 34;
      hash = (53 * hash) + getPlayingInfo().hashCode();
    }
    if (hasPopularityBoardEffect()) {
      hash = (37 * hash) + 35;
      hash = (53 * hash) + getPopularityBoardEffect().hashCode();
    }
    if (hasPrileTecMode()) {
      hash = (37 * hash) + 36;
      hash = (53 * hash) + getPrileTecMode().hashCode();
    }
    if (hasEvvaNixInfoOptional()) {
      hash = (37 * hash) + 40;
      hash = (53 * hash) + getEvvaNixInfoOptional().hashCode();
    }
    hash = (37 * hash) + 41;
    hash = (53 * hash) + getPlayModeBackground().hashCode();
    if (hasMultiRedBagInfo()) {
      hash = (37 * hash) + 42;
      hash = (53 * hash) + getMultiRedBagInfo().hashCode();
    }
    hash = (37 * hash) + 43;
    hash = (53 * hash) + getRedBagSendMode();
    hash = (37 * hash) + 44;
    hash = (53 * hash) + getContributeScene();
    hash = (37 * hash) + 45;
    hash = (53 * hash) + Internal.hashLong(getContributeKey());
    if (getPseudoSingerIdsCount() > 0) {
      hash = (37 * hash) + 46;
      hash = (53 * hash) + getPseudoSingerIdsList().hashCode();
    }
    // Unknown fields are mixed in last with factor 29, matching their inclusion in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * A builder can go on being used after build(). buildPartial freezes any list it hands over and
   * clears the matching bit, so the next write copies the list instead of changing the built
   * message.
   */
  public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements RoomInfoOrBuilder {
    /**
     * List-ownership bits: 0x4 singers_, 0x800 presentUserIds_, 0x4000 recentUserAvatars_ and
     * 0x100000 adminIds_. A set bit means the list is a private ArrayList this builder may change
     * in place.
     */
    public int bitField0_;
    /**
     * Only bit 0x400 is used, for pseudoSingerIds_, with the same ownership meaning as the bits in
     * bitField0_.
     */
    public int bitField1_;
    public int applyCnt_;
    public int bgmMode_;
    public long contributeKey_;
    public int contributeScene_;
    public int createType_;
    public boolean enableMicQueue_;
    public int freeGiftIntervalSeconds_;
    public int redBagSendMode_;
    public boolean screenOpen_;
    public int soundQualityMode_;
    public int totalUsers_;
    public long hotScore_;
    // String fields hold either a String or a ByteString. Getters convert on demand and store the
    // converted form back, so the field's runtime type changes after a read.
    // Holds either a String (from setRoomId) or a ByteString (from setRoomIdBytes). Readers
    // must handle both types. An empty string is the proto3 default.
    // These start as "" and empty lists so unset fields read as proto3 defaults rather than
    // null.
    public Object roomId_ = "";
    // Starts as the shared empty list. An empty repeated field reads as count 0.
    // Starts as the shared immutable empty list. Bit 0x00000004 of bitField0_ is what says
    // whether this list is a private mutable copy, so the two must change together.
    // Starts as the shared immutable empty list, so it must be replaced by a mutable copy before
    // any write.
    public List<ProtoBriefUser> singers_ = Collections.emptyList();
    /**
     * Null until getSingersFieldBuilder creates it. From then on singers_ is null and every
     * singers accessor goes through this builder.
     */
    public RepeatedFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singersBuilder_;
    public SingingInfo singing_ = null;
    public SingleFieldBuilderV3<
        SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
    public Object roomTitle_ = "";
    public Object roomSummary_ = "";
    /**
     * Shared empty list until ensurePresentUserIdsIsMutable copies it and sets bit 0x800.
     * mergeFrom may instead point it at another message's read-only list with the bit cleared.
     */
    public List<Long> presentUserIds_ = Collections.emptyList();
    public Object todayTopSenderAvatar_ = "";
    public Object weekTopSenderAvatar_ = "";
    // Shared empty default. getRecentUserAvatarsCount returns 0 until elements are added.
    // Shared empty instance. It must be copied before any write, just like presentUserIds_.
    public LazyStringList recentUserAvatars_ = LazyStringArrayList.EMPTY;
    public ProtoRoomLevel levelInfo_ = null;
    public SingleFieldBuilderV3<
        ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder> levelInfoBuilder_;
    /**
     * Copy-on-write under bit 0x100000 of bitField0_, like presentUserIds_.
     */
    public List<Long> adminIds_ = Collections.emptyList();
    public Object roomWelcomeText_ = "";
    public RoomVoteInfo voteInfo_ = null;
    public SingleFieldBuilderV3<
        RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder> voteInfoBuilder_;
    public RoomSceneInfo sceneInfo_ = null;
    public SingleFieldBuilderV3<
        RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder> sceneInfoBuilder_;
    public ProtoScreenInfo screenInfo_ = null;
    public SingleFieldBuilderV3<
        ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder> screenInfoBuilder_;
    public RedBagInfo redBagInfo_ = null;
    public SingleFieldBuilderV3<
        RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> redBagInfoBuilder_;
    public RoomEvvaNixInfoOptional evvaNixInfoOptional_ = null;
    public SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder> evvaNixInfoOptionalBuilder_;
    /**
     * Copy-on-write under bit 0x400 of bitField1_; the other lists use bitField0_.
     */
    public List<Long> pseudoSingerIds_ = Collections.emptyList();

    /**
     * After this, hasRedBagInfo is false because both the plain field and its field builder are
     * null. A child builder handed out earlier no longer changes this builder's value.
     */
    public RoomInfo.Builder clearRedBagInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "190");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (redBagInfoBuilder_ == null) {
        redBagInfo_ = null;
        onChanged();
      } else {
        redBagInfo_ = null;
        redBagInfoBuilder_ = null;
      }

      return this;
    }

    /**
     * Scalar clears reset to 0, which writeTo then omits.
     */
    public RoomInfo.Builder clearRedBagSendMode() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "242");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      redBagSendMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Copies the default instance's value, so the field is left off the wire when written.
     */
    public RoomInfo.Builder clearRoomId() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "21");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }

    /**
     * Resets roomSummary_ to the default instance's value, which is then not written.
     */
    public RoomInfo.Builder clearRoomSummary() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomSummary_ = getDefaultInstance().getRoomSummary();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearRoomTitle() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomTitle_ = getDefaultInstance().getRoomTitle();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearRoomWelcomeText() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "146");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      roomWelcomeText_ = getDefaultInstance().getRoomWelcomeText();
      onChanged();
      return this;
    }

    /**
     * Both the plain value and the field builder are dropped, so hasSceneInfo becomes false.
     */
    public RoomInfo.Builder clearSceneInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "160");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (sceneInfoBuilder_ == null) {
        sceneInfo_ = null;
        onChanged();
      } else {
        sceneInfo_ = null;
        sceneInfoBuilder_ = null;
      }

      return this;
    }

    /**
     * Both the plain value and the field builder are dropped, so hasScreenInfo becomes false.
     */
    public RoomInfo.Builder clearScreenInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "168");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (screenInfoBuilder_ == null) {
        screenInfo_ = null;
        onChanged();
      } else {
        screenInfo_ = null;
        screenInfoBuilder_ = null;
      }

      return this;
    }

    public RoomInfo.Builder clearScreenOpen() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "52");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      screenOpen_ = false;
      onChanged();
      return this;
    }

    /**
     * Without a field builder, the list goes back to the shared empty list and bit 0x4 is cleared
     * so the next add copies. With a field builder, the builder empties its own list instead.
     */
    public RoomInfo.Builder clearSingers() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "42");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (singersBuilder_ == null) {
        singers_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        singersBuilder_.clear();
      }
      return this;
    }

    /**
     * Both singing_ and singingBuilder_ end up null, so hasSinging reports false.
     */
    public RoomInfo.Builder clearSinging() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "57");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (singingBuilder_ == null) {
        singing_ = null;
        onChanged();
      } else {
        singing_ = null;
        singingBuilder_ = null;
      }

      return this;
    }

    public RoomInfo.Builder clearSoundQualityMode() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "124");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      soundQualityMode_ = 0;
      onChanged();
      return this;
    }

    /**
     * Deprecated and without a hook; it resets the field like the other string clears.
     */
    @Deprecated
    public RoomInfo.Builder clearTodayTopSenderAvatar() {
      todayTopSenderAvatar_ = getDefaultInstance().getTodayTopSenderAvatar();
      onChanged();
      return this;
    }

    public RoomInfo.Builder clearTotalUsers() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      totalUsers_ = 0;
      onChanged();
      return this;
    }

    /**
     * Both voteInfo_ and voteInfoBuilder_ end up null, so hasVoteInfo reports false.
     */
    public RoomInfo.Builder clearVoteInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "152");
      if (result != PatchProxyResult.class) {
        return (RoomInfo.Builder) result;
      }
      if (voteInfoBuilder_ == null) {
        voteInfo_ = null;
        onChanged();
      } else {
        voteInfo_ = null;
        voteInfoBuilder_ = null;
      }

      return this;
    }

    @Deprecated
    public RoomInfo.Builder clearWeekTopSenderAvatar() {
      weekTopSenderAvatar_ = getDefaultInstance().getWeekTopSenderAvatar();
      onChanged();
      return this;
    }

    /**
     * Reads through internalGetActivityInfo, so a builder whose map was never created answers
     * false without creating one.
     */
    @Override
    public boolean containsActivityInfo(int key) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, RoomInfo.Builder.class, "107");
        if (result != PatchProxyResult.class) {
          return (Boolean) result;
        }
      }
      return internalGetActivityInfo().getMap().containsKey(key);
    }

    /**
     * While bit 0x100000 is clear, the list may be the shared empty list or a read-only list
     * adopted from another message, so it is copied into a new ArrayList before the first write.
     * Once the bit is set, further calls do nothing until buildPartial or clearAdminIds clears it.
     */
    public final void ensureAdminIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "125")) {
        return;
      }
      if (!((bitField0_ & 0x00100000) == 0x00100000)) {
        adminIds_ = new ArrayList<Long>(adminIds_);
        bitField0_ |= 0x00100000;
      }
    }

    /**
     * Same copy-on-write for presentUserIds_, keyed on bit 0x800 (2048).
     */
    public final void ensurePresentUserIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "79")) {
        return;
      }
      if (!((bitField0_ & 0x00000800) == 0x00000800)) {
        presentUserIds_ = new ArrayList<Long>(presentUserIds_);
        bitField0_ |= 0x00000800;
      }
    }

    /**
     * Same copy-on-write for pseudoSingerIds_, keyed on bit 0x400 of bitField1_.
     */
    public final void ensurePseudoSingerIdsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "247")) {
        return;
      }
      if (!((bitField1_ & 0x00000400) == 0x00000400)) {
        pseudoSingerIds_ = new ArrayList<Long>(pseudoSingerIds_);
        bitField1_ |= 0x00000400;
      }
    }

    /**
     * The LazyStringArrayList copy constructor keeps each element in its stored form; bit 0x4000
     * marks the copy as owned.
     */
    public final void ensureRecentUserAvatarsIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "87")) {
        return;
      }
      if (!((bitField0_ & 0x00004000) == 0x00004000)) {
        recentUserAvatars_ = new com.google.protobuf.LazyStringArrayList(recentUserAvatars_);
        bitField0_ |= 0x00004000;
      }
    }

    /**
     * Only meaningful while singersBuilder_ is null, since singers_ is null once the field builder
     * exists.
     */
    public final void ensureSingersIsMutable() {
      if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "31")) {
        return;
      }
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        singers_ = new ArrayList<ProtoBriefUser>(singers_);
        bitField0_ |= 0x00000004;
      }
    }

    @Override
    @Deprecated
    public Map<Integer, RoomActivityInfo> getActivityInfo() {
      return getActivityInfoMap();
    }

    /**
     * Counts through internalGetActivityInfo, so it is 0 before the first put and allocates
     * nothing.
     */
    @Override
    public int getActivityInfoCount() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "106");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return internalGetActivityInfo().getMap().size();
    }

    @Override
    public Map<Integer, RoomActivityInfo> getActivityInfoMap() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "108");
      if (result != PatchProxyResult.class) {
        return (Map<Integer, RoomActivityInfo>) result;
      }
      return internalGetActivityInfo().getMap();
    }

    /**
     * Returns defaultValue when the key is absent, even if defaultValue is null.
     */
    @Override
    public RoomActivityInfo getActivityInfoOrDefault(int key, RoomActivityInfo defaultValue) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, RoomInfo.Builder.class, "109");
        if (result != PatchProxyResult.class) {
          return (RoomActivityInfo) result;
        }
      }
      Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * The key is checked before the lookup; a missing key throws IllegalArgumentException with no
     * message.
     */
    @Override
    public RoomActivityInfo getActivityInfoOrThrow(int key) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(key, this, RoomInfo.Builder.class, "110");
        if (result != PatchProxyResult.class) {
          return (RoomActivityInfo) result;
        }
      }
      Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Unboxes the stored Long; an out-of-range index throws from List.get.
     */
    @Override
    public long getAdminIds(int index) {
      if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
        Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.Builder.class, "128");
        if (result != PatchProxyResult.class) {
          return ((Number) result).longValue();
        }
      }
      return adminIds_.get(index);
    }

    @Override
    public int getAdminIdsCount() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "127");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      return adminIds_.size();
    }

    /**
     * Wraps the list in a new read-only view on each call. A view keeps pointing at the list
     * object it wrapped, so it does not see a copy that ensureAdminIdsIsMutable makes later.
     */
    @Override
    public List<Long> getAdminIdsList() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "126");
      if (result != PatchProxyResult.class) {
        return (List<Long>) result;
      }
      return Collections.unmodifiableList(adminIds_);
    }

    @Override
    public int getApplyCnt() {
      return applyCnt_;
    }

    @Override
    public int getBgmMode() {
      return bgmMode_;
    }

    /**
     * Once the field builder exists, the plain field is null and getMessage() supplies the
     * builder's current content as a message.
     */
    @Override
    public RoomEvvaNixInfoOptional getEvvaNixInfoOptional() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "228");
      if (result != PatchProxyResult.class) {
        return (RoomEvvaNixInfoOptional) result;
      }
      if (evvaNixInfoOptionalBuilder_ == null) {
        return evvaNixInfoOptional_ == null ? RoomEvvaNixInfoOptional.getDefaultInstance() : evvaNixInfoOptional_;
      } else {
        return evvaNixInfoOptionalBuilder_.getMessage();
      }
    }

    /**
     * Marks this builder changed before handing out the child builder. Calling it makes
     * hasEvvaNixInfoOptional true even if nothing is edited, because the field builder now exists.
     */
    public RoomEvvaNixInfoOptional.Builder getEvvaNixInfoOptionalBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "233");
      if (result != PatchProxyResult.class) {
        return (RoomEvvaNixInfoOptional.Builder) result;
      }
      onChanged();
      return getEvvaNixInfoOptionalFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder> getEvvaNixInfoOptionalFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "235");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder>) result;
      }
      // Created on first use and seeded with the current value, or the default instance if unset.
      // It is linked to this builder as parent, so child edits propagate upward. Nulling
      // evvaNixInfoOptional_ afterwards keeps the builder as the only holder of the value.
      if (evvaNixInfoOptionalBuilder_ == null) {
        evvaNixInfoOptionalBuilder_ = new SingleFieldBuilderV3<
                RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder>(
                getEvvaNixInfoOptional(),
                getParentForChildren(),
                isClean());
        evvaNixInfoOptional_ = null;
      }
      return evvaNixInfoOptionalBuilder_;
    }

    /**
     * Returns a view of the child builder without building it, or the plain value, or the default
     * instance when unset.
     */
    @Override
    public RoomEvvaNixInfoOptionalOrBuilder getEvvaNixInfoOptionalOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "234");
      if (result != PatchProxyResult.class) {
        return (RoomEvvaNixInfoOptionalOrBuilder) result;
      }
      if (evvaNixInfoOptionalBuilder_ != null) {
        return evvaNixInfoOptionalBuilder_.getMessageOrBuilder();
      } else {
        return evvaNixInfoOptional_ == null ?
            RoomEvvaNixInfoOptional.getDefaultInstance() : evvaNixInfoOptional_;
      }
    }

    @Override
    public long getContributeKey() {
      return contributeKey_;
    }

    @Override
    public int getContributeScene() {
      return contributeScene_;
    }

    @Override
    public int getCreateType() {
      return createType_;
    }

    /**
     * Same descriptor as RoomInfo.getDescriptor, so reflection on a builder and on a message sees
     * one schema.
     */
    @Override
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
      return HisenseKlinkMsgProto.roomInfoDescriptor;
    }

    @Override
    public boolean getEnableMicQueue() {
      return enableMicQueue_;
    }

    @Override
    public int getFreeGiftIntervalSeconds() {
      return freeGiftIntervalSeconds_;
    }

    @Override
    public long getHotScore() {
      return hotScore_;
    }

    /**
     * The field builder is checked first, since levelInfo_ is null once the field builder exists.
     */
    @Override
    public ProtoRoomLevel getLevelInfo() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "115");
      if (result != PatchProxyResult.class) {
        return (ProtoRoomLevel) result;
      }
      if (levelInfoBuilder_ == null) {
        return levelInfo_ == null ? ProtoRoomLevel.getDefaultInstance() : levelInfo_;
      } else {
        return levelInfoBuilder_.getMessage();
      }
    }

    /**
     * onChanged runs before the field builder is fetched. From this call on, hasLevelInfo is true.
     */
    public ProtoRoomLevel.Builder getLevelInfoBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "120");
      if (result != PatchProxyResult.class) {
        return (ProtoRoomLevel.Builder) result;
      }
      onChanged();
      return getLevelInfoFieldBuilder().getBuilder();
    }

    /**
     * Seeded with getLevelInfo(), which reads levelInfo_ before it is nulled, so a value set
     * earlier carries over into the builder.
     */
    public final SingleFieldBuilderV3<
        ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder>
    getLevelInfoFieldBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "122");
      if (result != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<
        ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder>) result;
      }
      if (levelInfoBuilder_ == null) {
        levelInfoBuilder_ = new SingleFieldBuilderV3<
                ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder>(
                getLevelInfo(),
                getParentForChildren(),
                isClean());
        levelInfo_ = null;
      }
      return levelInfoBuilder_;
    }

    /**
     * Read-only view: the child builder itself when one exists, else the plain value or the
     * default instance.
     */
    @Override
    public ProtoRoomLevelOrBuilder getLevelInfoOrBuilder() {
      Object result = PatchProxy.apply(null, this, RoomInfo.Builder.class, "121");
      if (result != PatchProxyResult.class) {
        return (ProtoRoomLevelOrBuilder) result;
      }
      if (levelInfoBuilder_ != null) {
        return levelInfoBuilder_.getMessageOrBuilder();
      } else {
        return levelInfo_ == null ?
            ProtoRoomLevel.getDefaultInstance() : levelInfo_;
      }
    }

    /**
     * null means unset; getOwner() reports it as the default instance.
     */
    // Each message field has a plain value and a field builder. While the builder is null the
    // plain value holds the state; once it exists the builder does. Null here means unset.
    public ProtoBriefUser owner_ = null;
    /**
     * Child builder for field 2; once it exists, owner_ is null and getOwner reads through it.
     */
    public SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> ownerBuilder_;
    public PlayModeInfo playModeInfo_ = null;
    public SingleFieldBuilderV3<
        PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder> playModeInfoBuilder_;
    /**
     * <pre>
     * pk信息
     * </pre>
     */
    public RoomPkInfoOptional pkInfoOptional_ = null;
    public SingleFieldBuilderV3<
        RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder> pkInfoOptionalBuilder_;
    /**
     * Plain int field for field 9; its setter and getter have no special cases.
     */
    public int listenerCnt_;
    /**
     * <pre>
     *直播间红包信息
     * </pre>
     */
    public MultiRedBagInfo multiRedBagInfo_ = null;
    public SingleFieldBuilderV3<
        MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder> multiRedBagInfoBuilder_;
    /**
     * <pre>
     *麦上用户播放模式
     * </pre>
     */
    public ProtoPlayingInfo playingInfo_ = null;
    public SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;
    /**
     * <pre>
     *房间人气表现信息
     * </pre>
     */
    public PopularityBoardEffect popularityBoardEffect_ = null;
    public SingleFieldBuilderV3<
        PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder> popularityBoardEffectBuilder_;
    /**
     * <pre>
     *直播间pk模式
     * </pre>
     */
    public PrileTecMode prileTecMode_ = null;
    public SingleFieldBuilderV3<
        PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder> prileTecModeBuilder_;

    public int pickedMusicCnt_;

    // Holds either a String or a ByteString.
    public Object playModeBackground_ = "";

    @Override
    public int getListenerCnt() {
      return listenerCnt_;
    }

    /**
     * The field builder is checked first, since prileTecMode_ is null once the field builder
     * exists.
     */
    @Override
    public PrileTecMode getPrileTecMode() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "220");
      if (o != PatchProxyResult.class) {
        return (PrileTecMode) o;
      }
      if (prileTecModeBuilder_ == null) {
        return prileTecMode_ == null ? PrileTecMode.getDefaultInstance() : prileTecMode_;
      } else {
        return prileTecModeBuilder_.getMessage();
      }
    }

    /**
     * Creates the field builder if needed, so hasPrileTecMode turns true even when nothing is
     * edited.
     */
    public PrileTecMode.Builder getPrileTecModeBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "225");
      if (o != PatchProxyResult.class) {
        return (PrileTecMode.Builder) o;
      }
      onChanged();
      return getPrileTecModeFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder>
    getPrileTecModeFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "227");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Created only on first use and seeded with the current value, so a message set earlier is
      // carried into the builder rather than lost. getPrileTecMode() has to run before prileTecMode_
      // is cleared; in the other order the seed would be the default instance.
      if (prileTecModeBuilder_ == null) {
        prileTecModeBuilder_ = new SingleFieldBuilderV3<
            PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder>(
                getPrileTecMode(),
                getParentForChildren(),
                isClean());
        // From here on the field builder is the only holder of the value. Every accessor checks
        // prileTecModeBuilder_ first, so a value left in prileTecMode_ would never be read.
        prileTecMode_ = null;
      }
      return prileTecModeBuilder_;
    }

    @Override
    public PrileTecModeOrBuilder getPrileTecModeOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "226");
      if (o != PatchProxyResult.class) {
        return (PrileTecModeOrBuilder) o;
      }
      // Gives a read view of the child builder without calling getMessage(), which getPrileTecMode()
      // uses on this path.
      if (prileTecModeBuilder_ != null) {
        return prileTecModeBuilder_.getMessageOrBuilder();
      } else {
        return prileTecMode_ == null ?
            PrileTecMode.getDefaultInstance() : prileTecMode_;
      }
    }

    /**
     * Builder first, then plain value, then default instance: the same lookup order as the other
     * message fields.
     */
    @Override
    public MultiRedBagInfo getMultiRedBagInfo() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "194");
      if (o != PatchProxyResult.class) {
        return (MultiRedBagInfo) o;
      }
      if (multiRedBagInfoBuilder_ == null) {
        return multiRedBagInfo_ == null ? MultiRedBagInfo.getDefaultInstance() : multiRedBagInfo_;
      } else {
        return multiRedBagInfoBuilder_.getMessage();
      }
    }

    /**
     * Marks this builder changed and hands out a live child builder; edits through it appear in
     * later reads and in build().
     */
    public MultiRedBagInfo.Builder getMultiRedBagInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "199");
      if (o != PatchProxyResult.class) {
        return (MultiRedBagInfo.Builder) o;
      }
      onChanged();
      return getMultiRedBagInfoFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder>
    getMultiRedBagInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "201");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Same order as getPrileTecModeFieldBuilder(): the current value is read into the new builder
      // before multiRedBagInfo_ is cleared.
      if (multiRedBagInfoBuilder_ == null) {
        multiRedBagInfoBuilder_ = new SingleFieldBuilderV3<
            MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder>(
                getMultiRedBagInfo(),
                getParentForChildren(),
                isClean());
        multiRedBagInfo_ = null;
      }
      return multiRedBagInfoBuilder_;
    }

    @Override
    public MultiRedBagInfoOrBuilder getMultiRedBagInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "200");
      if (o != PatchProxyResult.class) {
        return (MultiRedBagInfoOrBuilder) o;
      }
      if (multiRedBagInfoBuilder_ != null) {
        return multiRedBagInfoBuilder_.getMessageOrBuilder();
      } else {
        return multiRedBagInfo_ == null ?
            MultiRedBagInfo.getDefaultInstance() : multiRedBagInfo_;
      }
    }

    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<Integer, RoomActivityInfo>
    getMutableActivityInfo() {
      // Returns the live mutable map. onChanged runs once when it is fetched; writes made through
      // the map afterwards do not call it again.
      return internalGetMutableActivityInfo().getMutableMap();
    }

    /**
     * Without a patch this never returns null; hasOwner tells whether field 2 is set.
     */
    @Override
    public ProtoBriefUser getOwner() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser) o;
      }
      if (ownerBuilder_ == null) {
        return owner_ == null ? ProtoBriefUser.getDefaultInstance() : owner_;
      } else {
        return ownerBuilder_.getMessage();
      }
    }

    /**
     * Marks this builder changed and hands out a live child builder for field 2; hasOwner is true
     * from then on.
     */
    public ProtoBriefUser.Builder getOwnerBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "28");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUser.Builder) o;
      }
      onChanged();
      return getOwnerFieldBuilder().getBuilder();
    }

    public final SingleFieldBuilderV3<
        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
    getOwnerFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      // Same order as getPrileTecModeFieldBuilder(): getOwner() seeds the builder before owner_ is
      // cleared.
      if (ownerBuilder_ == null) {
        ownerBuilder_ = new SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                getOwner(),
                getParentForChildren(),
                isClean());
        owner_ = null;
      }
      return ownerBuilder_;
    }

    /**
     * Read-only view of field 2 without building the child builder.
     */
    @Override
    public ProtoBriefUserOrBuilder getOwnerOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (ProtoBriefUserOrBuilder) o;
      }
      if (ownerBuilder_ != null) {
        return ownerBuilder_.getMessageOrBuilder();
      } else {
        return owner_ == null ?
            ProtoBriefUser.getDefaultInstance() : owner_;
      }
    }

    @Override
    public int getPickedMusicCnt() {
      return pickedMusicCnt_;
    }

    /**
     * Builder first, then plain value, then default instance.
     */
    @Override
    public RoomPkInfoOptional getPkInfoOptional() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "176");
      if (o != PatchProxyResult.class) {
        return (RoomPkInfoOptional) o;
      }
      if (pkInfoOptionalBuilder_ == null) {
        return pkInfoOptional_ == null ? RoomPkInfoOptional.getDefaultInstance() : pkInfoOptional_;
      } else {
        return pkInfoOptionalBuilder_.getMessage();
      }
    }

    /**
     * Creates the field builder on first call; the returned builder edits field 30 in place.
     */
    public RoomPkInfoOptional.Builder getPkInfoOptionalBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "181");
      if (o != PatchProxyResult.class) {
        return (RoomPkInfoOptional.Builder) o;
      }
      onChanged();
      return getPkInfoOptionalFieldBuilder().getBuilder();
    }

    /**
     * Seeded with getPkInfoOptional() before pkInfoOptional_ is nulled, so an earlier value is
     * kept.
     */
    public final SingleFieldBuilderV3<
        RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder>
    getPkInfoOptionalFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "183");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (pkInfoOptionalBuilder_ == null) {
        pkInfoOptionalBuilder_ = new SingleFieldBuilderV3<
            RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder>(
                getPkInfoOptional(),
                getParentForChildren(),
                isClean());
        pkInfoOptional_ = null;
      }
      return pkInfoOptionalBuilder_;
    }

    @Override
    public RoomPkInfoOptionalOrBuilder getPkInfoOptionalOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "182");
      if (o != PatchProxyResult.class) {
        return (RoomPkInfoOptionalOrBuilder) o;
      }
      if (pkInfoOptionalBuilder_ != null) {
        return pkInfoOptionalBuilder_.getMessageOrBuilder();
      } else {
        return pkInfoOptional_ == null ?
            RoomPkInfoOptional.getDefaultInstance() : pkInfoOptional_;
      }
    }

    /**
     * Tests for the non-String case first, the reverse order of the message getter; the result and
     * the caching are the same.
     */
    @Override
    public String getPlayModeBackground() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "236");
      if (o != PatchProxyResult.class) {
        return (String) o;
      }
      Object ref = playModeBackground_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref).toStringUtf8();
        playModeBackground_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * Caches the encoded form back into playModeBackground_, as the message's byte getters do.
     */
    @Override
    public ByteString getPlayModeBackgroundBytes() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "237");
      if (o != PatchProxyResult.class) {
        return (ByteString) o;
      }
      Object ref = playModeBackground_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        playModeBackground_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public PlayModeInfo getPlayModeInfo() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "135");
      if (o != PatchProxyResult.class) {
        return (PlayModeInfo) o;
      }
      if (playModeInfoBuilder_ == null) {
        return playModeInfo_ == null ? PlayModeInfo.getDefaultInstance() : playModeInfo_;
      } else {
        return playModeInfoBuilder_.getMessage();
      }
    }

    /**
     * Creates the field builder on first call; the returned builder edits field 23 in place.
     */
    public PlayModeInfo.Builder getPlayModeInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "140");
      if (o != PatchProxyResult.class) {
        return (PlayModeInfo.Builder) o;
      }
      onChanged();
      return getPlayModeInfoFieldBuilder().getBuilder();
    }

    /**
     * Seeded with getPlayModeInfo() before playModeInfo_ is nulled, so an earlier value is kept.
     */
    public final SingleFieldBuilderV3<
        PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder>
    getPlayModeInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "142");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (playModeInfoBuilder_ == null) {
        playModeInfoBuilder_ = new SingleFieldBuilderV3<
            PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder>(
                getPlayModeInfo(),
                getParentForChildren(),
                isClean());
        playModeInfo_ = null;
      }
      return playModeInfoBuilder_;
    }

    @Override
    public PlayModeInfoOrBuilder getPlayModeInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "141");
      if (o != PatchProxyResult.class) {
        return (PlayModeInfoOrBuilder) o;
      }
      if (playModeInfoBuilder_ != null) {
        return playModeInfoBuilder_.getMessageOrBuilder();
      } else {
        return playModeInfo_ == null ?
            PlayModeInfo.getDefaultInstance() : playModeInfo_;
      }
    }

    @Override
    public ProtoPlayingInfo getPlayingInfo() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "204");
      if (o != PatchProxyResult.class) {
        return (ProtoPlayingInfo) o;
      }
      if (playingInfoBuilder_ == null) {
        return playingInfo_ == null ? ProtoPlayingInfo.getDefaultInstance() : playingInfo_;
      } else {
        return playingInfoBuilder_.getMessage();
      }
    }

    /**
     * Creates the field builder on first call; the returned builder edits field 34 in place.
     */
    public ProtoPlayingInfo.Builder getPlayingInfoBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "209");
      if (o != PatchProxyResult.class) {
        return (ProtoPlayingInfo.Builder) o;
      }
      onChanged();
      return getPlayingInfoFieldBuilder().getBuilder();
    }

    /**
     * Seeded with getPlayingInfo() before playingInfo_ is nulled, so an earlier value is kept.
     */
    public final SingleFieldBuilderV3<
        ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>
    getPlayingInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "211");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (playingInfoBuilder_ == null) {
        playingInfoBuilder_ = new SingleFieldBuilderV3<
            ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder>(
                getPlayingInfo(),
                getParentForChildren(),
                isClean());
        playingInfo_ = null;
      }
      return playingInfoBuilder_;
    }

    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "210");
      if (o != PatchProxyResult.class) {
        return (ProtoPlayingInfoOrBuilder) o;
      }
      if (playingInfoBuilder_ != null) {
        return playingInfoBuilder_.getMessageOrBuilder();
      } else {
        return playingInfo_ == null ?
            ProtoPlayingInfo.getDefaultInstance() : playingInfo_;
      }
    }

    @Override
    public PopularityBoardEffect getPopularityBoardEffect() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "212");
      if (o != PatchProxyResult.class) {
        return (PopularityBoardEffect) o;
      }
      if (popularityBoardEffectBuilder_ == null) {
        return popularityBoardEffect_ == null ? PopularityBoardEffect.getDefaultInstance()
            : popularityBoardEffect_;
      } else {
        return popularityBoardEffectBuilder_.getMessage();
      }
    }

    /**
     * Creates the field builder on first call; the returned builder edits field 35 in place.
     */
    public PopularityBoardEffect.Builder getPopularityBoardEffectBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "217");
      if (o != PatchProxyResult.class) {
        return (PopularityBoardEffect.Builder) o;
      }
      onChanged();
      return getPopularityBoardEffectFieldBuilder().getBuilder();
    }

    /**
     * Seeded with getPopularityBoardEffect() before popularityBoardEffect_ is nulled, so an
     * earlier value is kept.
     */
    public final SingleFieldBuilderV3<
        PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder>
    getPopularityBoardEffectFieldBuilder() {
      Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "219");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3) o;
      }
      if (popularityBoardEffectBuilder_ == null) {
        popularityBoardEffectBuilder_ = new SingleFieldBuilderV3<
            PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder>(
                getPopularityBoardEffect(),
                getParentForChildren(),
                isClean());
        popularityBoardEffect_ = null;
      }
      return popularityBoardEffectBuilder_;
    }

    /**
     * Holds either a String or a ByteString, like the other text fields of the builder.
     */
    public Object pushStreamUrl_ = "";

    public int privacyType_ ;
    /**
     * Asks the field builder when one exists, since singers_ is null from then on.
     */
    @Override
    public int getSingersCount() {
      Object r = PatchProxy.apply(null, this, Builder.class, "33");
      if (r != PatchProxyResult.class) {
        return ((Number)r).intValue();
      }
      if (singersBuilder_ == null) {
        return singers_.size();
      } else {
        return singersBuilder_.getCount();
      }
    }
    /**
     * Unboxes the stored Long; an out-of-range index throws from List.get.
     */
    @Override
    public  long getPresentUserIds(int value){
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "82");
        if (r != PatchProxyResult.class) {
          return ((Number)r).longValue();
        }
      }
      return presentUserIds_.get(value);
    }
    @Override
    public int getPresentUserIdsCount() {
      Object r = PatchProxy.apply(null, this, Builder.class, "81");
      if (r != PatchProxyResult.class) {
        return ((Number)r).intValue();
      }
      return presentUserIds_.size();
    }
    /**
     * Each call wraps the current list object in a new read-only view.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public java.util.List<Long> getPresentUserIdsList() {
      Object r = PatchProxy.apply(null, this, Builder.class, "80");
      if (r != PatchProxyResult.class) {
        return (List<Long>)r;
      }
      return java.util.Collections.unmodifiableList(presentUserIds_);
    }

    /**
     * String form of one element, converted from bytes by LazyStringList if needed.
     */
    @Override
    public  String getRecentUserAvatars(int value){
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "90");
        if (r != PatchProxyResult.class) {
          return (String) r;
        }
      }
      return recentUserAvatars_.get(value);
    }
    @Override
    public  com.google.protobuf.ByteString getRecentUserAvatarsBytes(int value){
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "91");
        if (r != PatchProxyResult.class) {
          return (com.google.protobuf.ByteString) r;
        }
      }
      return recentUserAvatars_.getByteString(value);
    }
    @Override
    public int getRecentUserAvatarsCount() {
      Object r = PatchProxy.apply(null, this, Builder.class, "89");
      if (r != PatchProxyResult.class) {
        return ((Number)r).intValue();
      }
      return recentUserAvatars_.size();
    }

    @Override
    public boolean getScreenOpen() {
      return screenOpen_;
    }
    /**
     * With a field builder, getMessage(index) builds that element from its child builder when one
     * was handed out.
     */
    @Override
    public ProtoBriefUser getSingers(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(index, this, Builder.class, "34");
        if (r != PatchProxyResult.class) {
          return (ProtoBriefUser)r;
        }
      }
      if (singersBuilder_ == null) {
        return singers_.get(index);
      } else {
        return singersBuilder_.getMessage(index);
      }
    }
    /**
     * Forces the repeated field builder into existence and returns a live child builder; edits
     * through it show in later reads of that index.
     */
    public ProtoBriefUser.Builder getSingersBuilder(
        int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(index, this, Builder.class, "44");
        if (r != PatchProxyResult.class) {
          return (ProtoBriefUser.Builder)r;
        }
      }
      return getSingersFieldBuilder().getBuilder(index);
    }
    /**
     * Also forces the field builder into existence. The returned list reflects edits through its
     * child builders.
     */
    @SuppressWarnings({"unchecked"})
    public java.util.List<ProtoBriefUser.Builder>
         getSingersBuilderList() {
      Object r = PatchProxy.apply(null, this, Builder.class, "49");
      if (r != PatchProxyResult.class) {
        return (java.util.List<ProtoBriefUser.Builder>)r;
      }
      return getSingersFieldBuilder().getBuilderList();
    }

    /**
     * Same String caching as the message getter, applied to the builder's pushStreamUrl_.
     */
    @Override
    public String getPushStreamUrl() {
      Object r = PatchProxy.apply(null, this, Builder.class, "97");
      if (r != PatchProxyResult.class) {
        return (String)r;
      }
      Object ref = pushStreamUrl_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString)ref)
            .toStringUtf8();
        pushStreamUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public com.google.protobuf.ByteString getPushStreamUrlBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "98");
      if (r != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)r;
      }
      java.lang.Object ref = pushStreamUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String)ref);
        pushStreamUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString)ref;
      }
    }

    /**
     * Encodes a String value once and caches the ByteString in roomId_.
     */
    @Override
    public ByteString getRoomIdBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "19");
      if (r != PatchProxyResult.class) {
        return (ByteString)r;
      }
      Object ref = roomId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String)ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public com.google.protobuf.ByteString getRoomTitleBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "62");
      if (r != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)r;
      }
      java.lang.Object ref = roomTitle_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String)ref);
        roomTitle_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString)ref;
      }
    }

    @Override
    public com.google.protobuf.ByteString getRoomSummaryBytes() {
      Object r = PatchProxy.apply(null, this, Builder.class, "67");
      if (r != PatchProxyResult.class) {
        return (com.google.protobuf.ByteString)r;
      }
      Object ref = roomSummary_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String)ref);
        roomSummary_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString)ref;
      }
    }

        /**
         * Decodes a ByteString value, such as one set through setRoomIdBytes, and caches the
         * String.
         */
        @Override
        public String getRoomId() {
            Object r = PatchProxy.apply(null, this, Builder.class, "18");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = roomId_;
            if (!(ref instanceof String)) {
                String s = ((com.google.protobuf.ByteString)ref)
                        .toStringUtf8();
                roomId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

    /**
     * Same caching for roomTitle_; a value set through setRoomTitleBytes is decoded on first read.
     */
    @Override
    public String getRoomTitle() {
      Object r = PatchProxy.apply(null, this, Builder.class, "61");
      if (r != PatchProxyResult.class) {
        return (String)r;
      }
      Object ref = roomTitle_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString)ref)
            .toStringUtf8();
        roomTitle_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * Same caching for roomSummary_.
     */
    @Override
    public String getRoomSummary() {
      Object r = PatchProxy.apply(null, this, Builder.class, "66");
      if (r != PatchProxyResult.class) {
        return (String)r;
      }
      Object ref = roomSummary_;
      if (!(ref instanceof String)) {
        String s = ((com.google.protobuf.ByteString)ref)
            .toStringUtf8();
        roomSummary_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
        public int getPrivacyType() {
            return this.privacyType_;
        }

    @Override
    public int getRedBagSendMode() {
      return this.redBagSendMode_;
    }

        /**
         * Read-only view over the current pseudoSingerIds_ list object.
         */
        @Override
        @SuppressWarnings({"unchecked"})
        public List<Long> getPseudoSingerIdsList() {
            Object r = PatchProxy.apply(null, this, Builder.class, "248");
            if (r != PatchProxyResult.class) {
                return (java.util.List<java.lang.Long>) r;
            }
            return java.util.Collections.unmodifiableList(this.pseudoSingerIds_);
        }

    @Override
        public int getPseudoSingerIdsCount() {
            Object r = PatchProxy.apply(null, this, Builder.class, "249");
            if (r != PatchProxyResult.class) {
                return ((Number) r).intValue();
            }
            return this.pseudoSingerIds_.size();
        }

        /**
         * Unboxes the stored Long; an out-of-range index throws from List.get.
         */
        @Override
        public long getPseudoSingerIds(int i) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object r = PatchProxy.applyOneRefs(i, this, Builder.class, "250");
                if (r != PatchProxyResult.class) {
                    return ((Number) r).longValue();
                }
            }
            return this.pseudoSingerIds_.get(i);
        }

    /**
     * Builder first, then plain value, then default instance.
     */
    @Override
    public RoomSceneInfo getSceneInfo() {
      Object r = PatchProxy.apply(null, this, Builder.class, "156");
      if (r != PatchProxyResult.class) {
        return (RoomSceneInfo)r;
      }
      if (sceneInfoBuilder_ == null) {
        return sceneInfo_ == null ? RoomSceneInfo.getDefaultInstance() : sceneInfo_;
      } else {
        return sceneInfoBuilder_.getMessage();
      }
    }

    @Override
    public RoomSceneInfoOrBuilder getSceneInfoOrBuilder() {
      Object r = PatchProxy.apply(null, this, Builder.class, "162");
      if (r != PatchProxyResult.class) {
        return (RoomSceneInfoOrBuilder)r;
      }
      if (sceneInfoBuilder_ != null) {
        return sceneInfoBuilder_.getMessageOrBuilder();
      } else {
        return sceneInfo_ == null ?
            RoomSceneInfo.getDefaultInstance() : sceneInfo_;
      }
    }

        /**
         * Marks this builder changed and hands out a live child builder for field 26.
         */
        public RoomSceneInfo.Builder getSceneInfoBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "161");
            if (r != PatchProxyResult.class) {
                return (RoomSceneInfo.Builder) r;
            }

            onChanged();
            return getSceneInfoFieldBuilder().getBuilder();
        }
        /**
         * Seeded with getSceneInfo() before sceneInfo_ is nulled, so a value set earlier is kept.
         */
        @SuppressWarnings({"unchecked"})
        public final com.google.protobuf.SingleFieldBuilderV3<
                RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder>
        getSceneInfoFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "163");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3) r;
            }

            if (sceneInfoBuilder_ == null) {
                sceneInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder>(
                        getSceneInfo(),
                        getParentForChildren(),
                        isClean());
                sceneInfo_ = null;
            }
            return sceneInfoBuilder_;
        }

        @Override
        public ProtoScreenInfo getScreenInfo() {
            Object r = PatchProxy.apply(null, this, Builder.class, "164");
            if (r != PatchProxyResult.class) {
                return (ProtoScreenInfo) r;
            }
            if (screenInfoBuilder_ == null) {
                return screenInfo_ == null ? ProtoScreenInfo.getDefaultInstance() : screenInfo_;
            } else {
                return screenInfoBuilder_.getMessage();
            }
        }

        @Override
        public ProtoScreenInfoOrBuilder getScreenInfoOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "170");
            if (r != PatchProxyResult.class) {
                return (ProtoScreenInfoOrBuilder) r;
            }
            if (screenInfoBuilder_ != null) {
                return screenInfoBuilder_.getMessageOrBuilder();
            } else {
                return screenInfo_ == null ?
                        ProtoScreenInfo.getDefaultInstance() : screenInfo_;
            }
        }

        /**
         * Marks this builder changed and hands out a live child builder for field 27.
         */
        public ProtoScreenInfo.Builder getScreenInfoBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "169");
            if (r != PatchProxyResult.class) {
                return (ProtoScreenInfo.Builder) r;
            }

            onChanged();
            return getScreenInfoFieldBuilder().getBuilder();
        }

        /**
         * Seeded with getScreenInfo() before screenInfo_ is nulled, so a value set earlier is
         * kept.
         */
        @SuppressWarnings({"unchecked"})
        public final com.google.protobuf.SingleFieldBuilderV3<
                ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder>
        getScreenInfoFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "171");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3) r;
            }

            if (screenInfoBuilder_ == null) {
                screenInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder>(
                        getScreenInfo(),
                        getParentForChildren(),
                        isClean());
                screenInfo_ = null;
            }
            return screenInfoBuilder_;
        }

        @Override
        public RedBagInfo getRedBagInfo() {
            Object r = PatchProxy.apply(null, this, Builder.class, "186");
            if (r != PatchProxyResult.class) {
                return (RedBagInfo) r;
            }
            if (redBagInfoBuilder_ == null) {
                return redBagInfo_ == null ? RedBagInfo.getDefaultInstance() : redBagInfo_;
            } else {
                return redBagInfoBuilder_.getMessage();
            }
        }

        @Override
        public RedBagInfoOrBuilder getRedBagInfoOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "192");
            if (r != PatchProxyResult.class) {
                return (RedBagInfoOrBuilder) r;
            }
            if (redBagInfoBuilder_ != null) {
                return redBagInfoBuilder_.getMessageOrBuilder();
            } else {
                return redBagInfo_ == null ?
                        RedBagInfo.getDefaultInstance() : redBagInfo_;
            }
        }

        /**
         * Marks this builder changed and hands out a live child builder for field 32.
         */
        public RedBagInfo.Builder getRedBagInfoBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "191");
            if (r != PatchProxyResult.class) {
                return (RedBagInfo.Builder) r;
            }

            onChanged();
            return getRedBagInfoFieldBuilder().getBuilder();
        }

        /**
         * Seeded with getRedBagInfo() before redBagInfo_ is nulled, so a value set earlier is
         * kept.
         */
        @SuppressWarnings({"unchecked"})
        public final com.google.protobuf.SingleFieldBuilderV3<
                RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder>
        getRedBagInfoFieldBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "193");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.SingleFieldBuilderV3) r;
            }

            if (redBagInfoBuilder_ == null) {
                redBagInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder>(
                                getRedBagInfo(),
                                getParentForChildren(),
                                isClean());
                redBagInfo_ = null;
            }
            return redBagInfoBuilder_;
        }

        @Override
        public PopularityBoardEffectOrBuilder getPopularityBoardEffectOrBuilder() {
            Object r = PatchProxy.apply(null, this, Builder.class, "218");
            if (r != PatchProxyResult.class) {
                return (PopularityBoardEffectOrBuilder) r;
            }
            if (popularityBoardEffectBuilder_ != null) {
                return popularityBoardEffectBuilder_.getMessageOrBuilder();
            } else {
                return popularityBoardEffect_ == null ?
                        PopularityBoardEffect.getDefaultInstance() : popularityBoardEffect_;
            }
        }

        /**
         * Same String caching as the message getter, applied to roomWelcomeText_.
         */
        @Override
        public String getRoomWelcomeText() {
            Object r = PatchProxy.apply(null, this, Builder.class, "143");
            if (r != PatchProxyResult.class) {
                return (String) r;
            }
            Object ref = roomWelcomeText_;
            if (!(ref instanceof String)) {
                String s = ((com.google.protobuf.ByteString) ref)
                        .toStringUtf8();
                roomWelcomeText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public com.google.protobuf.ByteString getRoomWelcomeTextBytes() {
            Object r = PatchProxy.apply(null, this, Builder.class, "144");
            if (r != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) r;
            }
            java.lang.Object ref = roomWelcomeText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                roomWelcomeText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Null until the first mutation. After buildPartial it is shared with the built message
         * and made immutable, and internalGetMutableActivityInfo copies it before the next write.
         */
        public MapField<Integer, RoomActivityInfo> activityInfo_;
        public final MapField<Integer, RoomActivityInfo> internalGetActivityInfo() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "104");
            if (o != PatchProxyResult.class) {
                return (MapField) o;
            }
            if (activityInfo_ == null) {
                return MapField.emptyMapField(
                    ActivityInfoEntryDefaults.activityInfoEntry);
            }
            return activityInfo_;
        }
        /**
         * Calls onChanged first, then creates the map on first use and copies it when it is
         * immutable. After build(), the map held by the message is immutable, so a following
         * putActivityInfo works on a fresh copy and the built message keeps its entries.
         */
        public final MapField<Integer, RoomActivityInfo> internalGetMutableActivityInfo() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "105");
            if (o != PatchProxyResult.class) {
                return (MapField) o;
            }
            onChanged();;
            if (activityInfo_ == null) {
                activityInfo_ = MapField.newMapField(
                    ActivityInfoEntryDefaults.activityInfoEntry);
            }
            if (!activityInfo_.isMutable()) {
                activityInfo_ = activityInfo_.copy();
            }
            return activityInfo_;
        }

        /**
         * The ownership bit 0x4 is passed in, which tells the repeated builder whether it may
         * change singers_ in place or must copy it first.
         */
        public final RepeatedFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getSingersFieldBuilder() {
            // Hot-patch hook: a patched implementation, if present, supplies the result instead.
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "50");
            if (o != PatchProxyResult.class) {
                return (RepeatedFieldBuilderV3) o;
            }
            if (singersBuilder_ == null) {
                singersBuilder_ = new RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                    singers_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
                singers_ = null;
            }
            return singersBuilder_;
        }

        /**
         * Without a field builder, returns a read-only view of singers_; with one, the builder's
         * message list.
         */
        @Override
        public List<ProtoBriefUser> getSingersList() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "32");
            if (o != PatchProxyResult.class) {
                return (List) o;
            }
            if (singersBuilder_ == null) {
                return Collections.unmodifiableList(singers_);
            } else {
                return singersBuilder_.getMessageList();
            }
        }

        /**
         * Returns the child builder for that index when one exists, otherwise the plain element.
         */
        @Override
        public ProtoBriefUserOrBuilder getSingersOrBuilder(int index) {
            if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, RoomInfo.Builder.class, "45");
                if (o != PatchProxyResult.class) {
                    return (ProtoBriefUserOrBuilder) o;
                }
            }
            if (singersBuilder_ == null) {
                return singers_.get(index);
            } else {
                return singersBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends ProtoBriefUserOrBuilder> getSingersOrBuilderList() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "46");
            if (o != PatchProxyResult.class) {
                return (List) o;
            }
            if (singersBuilder_ != null) {
                return singersBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(singers_);
            }
        }

        /**
         * Builder first, then plain value, then default instance.
         */
        @Override
        public SingingInfo getSinging() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "53");
            if (o != PatchProxyResult.class) {
                return (SingingInfo) o;
            }
            if (singingBuilder_ == null) {
                return singing_ == null ? SingingInfo.getDefaultInstance() : singing_;
            } else {
                return singingBuilder_.getMessage();
            }
        }

        /**
         * Marks this builder changed and hands out a live child builder for field 5; hasSinging is
         * true from then on.
         */
        public SingingInfo.Builder getSingingBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (SingingInfo.Builder) o;
            }
            onChanged();
            return getSingingFieldBuilder().getBuilder();
        }

        /**
         * Seeded with getSinging() before singing_ is nulled, so a value set earlier is kept.
         */
        public final SingleFieldBuilderV3<
            SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>
        getSingingFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (singingBuilder_ == null) {
                singingBuilder_ = new SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>(
                    getSinging(),
                    getParentForChildren(),
                    isClean());
                singing_ = null;
            }
            return singingBuilder_;
        }

        @Override
        public SingingInfoOrBuilder getSingingOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "59");
            if (o != PatchProxyResult.class) {
                return (SingingInfoOrBuilder) o;
            }
            if (singingBuilder_ != null) {
                return singingBuilder_.getMessageOrBuilder();
            } else {
                return singing_ == null ? SingingInfo.getDefaultInstance() : singing_;
            }
        }

        @Override
        public int getSoundQualityMode() {
            return soundQualityMode_;
        }

        /**
         * Deprecated accessor without a hook. It caches the decoded String like the other string
         * getters.
         */
        @Override
        @Deprecated
        public String getTodayTopSenderAvatar() {
            Object ref = todayTopSenderAvatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                todayTopSenderAvatar_ = s;
                return s;
            }
        }

        @Override
        @Deprecated
        public ByteString getTodayTopSenderAvatarBytes() {
            Object ref = todayTopSenderAvatar_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                todayTopSenderAvatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public int getTotalUsers() {
            return totalUsers_;
        }

        /**
         * Builder first, then plain value, then default instance.
         */
        @Override
        public RoomVoteInfo getVoteInfo() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "148");
            if (o != PatchProxyResult.class) {
                return (RoomVoteInfo) o;
            }
            if (voteInfoBuilder_ == null) {
                return voteInfo_ == null ? RoomVoteInfo.getDefaultInstance() : voteInfo_;
            } else {
                return voteInfoBuilder_.getMessage();
            }
        }

        /**
         * Marks this builder changed and hands out a live child builder for field 25.
         */
        public RoomVoteInfo.Builder getVoteInfoBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "153");
            if (o != PatchProxyResult.class) {
                return (RoomVoteInfo.Builder) o;
            }
            onChanged();
            return getVoteInfoFieldBuilder().getBuilder();
        }

        /**
         * Seeded with getVoteInfo() before voteInfo_ is nulled, so a value set earlier is kept.
         */
        public final SingleFieldBuilderV3<
            RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder>
        getVoteInfoFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "155");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (voteInfoBuilder_ == null) {
                voteInfoBuilder_ = new SingleFieldBuilderV3<RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder>(
                    getVoteInfo(),
                    getParentForChildren(),
                    isClean());
                voteInfo_ = null;
            }
            return voteInfoBuilder_;
        }

        @Override
        public RoomVoteInfoOrBuilder getVoteInfoOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "154");
            if (o != PatchProxyResult.class) {
                return (RoomVoteInfoOrBuilder) o;
            }
            if (voteInfoBuilder_ != null) {
                return voteInfoBuilder_.getMessageOrBuilder();
            } else {
                return voteInfo_ == null ? RoomVoteInfo.getDefaultInstance() : voteInfo_;
            }
        }

        @Override
        @Deprecated
        public String getWeekTopSenderAvatar() {
            Object ref = weekTopSenderAvatar_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                weekTopSenderAvatar_ = s;
                return s;
            }
        }

        @Override
        @Deprecated
        public ByteString getWeekTopSenderAvatarBytes() {
            Object ref = weekTopSenderAvatar_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                weekTopSenderAvatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * True as soon as a field builder exists, even one seeded with the default instance, so
         * calling getEvvaNixInfoOptionalBuilder alone marks the field present.
         */
        @Override
        public boolean hasEvvaNixInfoOptional() {
            return evvaNixInfoOptionalBuilder_ != null || evvaNixInfoOptional_ != null;
        }

        @Override
        public boolean hasLevelInfo() {
            return levelInfoBuilder_ != null || levelInfo_ != null;
        }

        @Override
        public boolean hasPrileTecMode() {
            return prileTecModeBuilder_ != null || prileTecMode_ != null;
        }

        @Override
        public boolean hasMultiRedBagInfo() {
            return multiRedBagInfoBuilder_ != null || multiRedBagInfo_ != null;
        }

        /**
         * True if either holder is set. Once the field builder exists, owner_ is null, so the
         * builder test is what counts.
         */
        @Override
        public boolean hasOwner() {
            return ownerBuilder_ != null || owner_ != null;
        }

        @Override
        public boolean hasPkInfoOptional() {
            return pkInfoOptionalBuilder_ != null || pkInfoOptional_ != null;
        }

        @Override
        public boolean hasPlayModeInfo() {
            return playModeInfoBuilder_ != null || playModeInfo_ != null;
        }

        @Override
        public boolean hasPlayingInfo() {
            return playingInfoBuilder_ != null || playingInfo_ != null;
        }

        @Override
        public boolean hasPopularityBoardEffect() {
            return popularityBoardEffectBuilder_ != null || popularityBoardEffect_ != null;
        }

        @Override
        public boolean hasRedBagInfo() {
            return redBagInfoBuilder_ != null || redBagInfo_ != null;
        }

        @Override
        public boolean hasSceneInfo() {
            return sceneInfoBuilder_ != null || sceneInfo_ != null;
        }

        @Override
        public boolean hasScreenInfo() {
            return screenInfoBuilder_ != null || screenInfo_ != null;
        }

        @Override
        public boolean hasSinging() {
            return singingBuilder_ != null || singing_ != null;
        }

        @Override
        public boolean hasVoteInfo() {
            return voteInfoBuilder_ != null || voteInfo_ != null;
        }

        /**
         * Read-only map lookup for reflection; 18 is the only valid number and any other throws.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(
            int number) {
            if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(number, this, RoomInfo.Builder.class, "1");
                if (o != PatchProxyResult.class) {
                    return (MapField) o;
                }
            }
            switch (number) {
                case 18:
                    return internalGetActivityInfo();
                default:
                    throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
        }
        /**
         * Mutable counterpart used by reflective writes. It goes through
         * internalGetMutableActivityInfo, so copy-on-write and onChanged apply.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMutableMapField(
            int number) {
            if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(number, this, RoomInfo.Builder.class, "2");
                if (o != PatchProxyResult.class) {
                    return (MapField) o;
                }
            }
            switch (number) {
                case 18:
                    return internalGetMutableActivityInfo();
                default:
                    throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
        }
        /**
         * Binds the reflective accessors on first use, linking to RoomInfo and this Builder.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            return HisenseKlinkMsgProto.roomInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    RoomInfo.class, Builder.class);
        }

        /**
         * alwaysUseFieldBuilders is a static flag of GeneratedMessageV3 and is off by default.
         * When it is on, the singers field builder is created at once rather than on first use.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "4")) {
                return;
            }
            if (alwaysUseFieldBuilders) {
                getSingersFieldBuilder();
            }
        }

        /**
         * Merges field by field. With a plain value present, a temporary builder combines the old
         * and new values with buildPartial; with none, value is stored as given. With a field
         * builder, the merge happens inside it.
         */
        public Builder mergeEvvaNixInfoOptional(RoomEvvaNixInfoOptional value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomInfo.Builder.class, "231");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (evvaNixInfoOptionalBuilder_ == null) {
                if (evvaNixInfoOptional_ != null) {
                    evvaNixInfoOptional_ =
                        RoomEvvaNixInfoOptional.newBuilder(evvaNixInfoOptional_).mergeFrom(value).buildPartial();
                } else {
                    evvaNixInfoOptional_ = value;
                }
                onChanged();
            } else {
                evvaNixInfoOptionalBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Same merge rules as mergeEvvaNixInfoOptional, applied to field 19.
         */
        public Builder mergeLevelInfo(ProtoRoomLevel value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomInfo.Builder.class, "118");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (levelInfoBuilder_ == null) {
                if (levelInfo_ != null) {
                    levelInfo_ =
                        ProtoRoomLevel.newBuilder(levelInfo_).mergeFrom(value).buildPartial();
                } else {
                    levelInfo_ = value;
                }
                onChanged();
            } else {
                levelInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Same merge rules, applied to field 36.
         */
        public Builder mergePrileTecMode(PrileTecMode value) {
            Object o = PatchProxy.applyOneRefs(value, this, RoomInfo.Builder.class, "223");
            if (o != PatchProxyResult.class) {
                return (Builder) o;
            }
            if (prileTecModeBuilder_ == null) {
                if (prileTecMode_ != null) {
                    prileTecMode_ =
                        PrileTecMode.newBuilder(prileTecMode_).mergeFrom(value).buildPartial();
                } else {
                    prileTecMode_ = value;
                }
                onChanged();
            } else {
                prileTecModeBuilder_.mergeFrom(value);
            }

            return this;
        }

    // Every method first lets a hot-fix patch take over through PatchProxy; a non-sentinel result is returned as is.
    public Builder setApplyCnt(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "71");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      applyCnt_ = value;
      onChanged();
      return this;
    }

    public Builder setCreateType(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "102");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      createType_ = value;
      onChanged();
      return this;
    }

    /**
     * The null check on value runs before the map is touched; the key is a primitive and cannot be
     * null. An existing key is overwritten, so put(5, a) then put(5, b) leaves {5→b}.
     */
    public Builder putActivityInfo(int key, RoomActivityInfo value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyTwoRefs(key, value, this, Builder.class, "113");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      Objects.requireNonNull(value);
      internalGetMutableActivityInfo().getMutableMap().put(key, value);
      return this;
    }

    /**
     * Adds every entry of values; keys already present take the new values.
     */
    public Builder putAllActivityInfo(Map<Integer, RoomActivityInfo> values) {
      Object r = PatchProxy.applyOneRefs(values, this, Builder.class, "114");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      internalGetMutableActivityInfo().getMutableMap().putAll(values);
      return this;
    }

    /**
     * Removing an absent key changes nothing, but onChanged still runs inside
     * internalGetMutableActivityInfo.
     */
    public Builder removeActivityInfo(int key) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(key, this, Builder.class, "112");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      internalGetMutableActivityInfo().getMutableMap().remove(Integer.valueOf(key));
      return this;
    }

    /**
     * Merges into any existing owner rather than replacing it. Use setOwner to replace.
     */
    public Builder mergeOwner(ProtoBriefUser value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (ownerBuilder_ == null) {
        if (owner_ != null) {
          owner_ =
            ProtoBriefUser.newBuilder(owner_).mergeFrom(value).buildPartial();
        } else {
          owner_ = value;
        }
        onChanged();
      } else {
        ownerBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Later singers shift down by one. ensureSingersIsMutable runs first because singers_ may
     * still be a shared or adopted read-only list.
     */
    public Builder removeSingers(int index) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(index, this, Builder.class, "43");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      if (singersBuilder_ == null) {
        ensureSingersIsMutable();
        singers_.remove(index);
        onChanged();
      } else {
        singersBuilder_.remove(index);
      }
      return this;
    }

    /**
     * Same merge rules as mergeOwner, applied to field 5.
     */
    public Builder mergeSinging(SingingInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "56");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (singingBuilder_ == null) {
        if (singing_ != null) {
          singing_ =
            SingingInfo.newBuilder(singing_).mergeFrom(value).buildPartial();
        } else {
          singing_ = value;
        }
        onChanged();
      } else {
        singingBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Replaces one element after making the list private; the index must be below
     * getAdminIdsCount.
     */
    public Builder setAdminIds(
        int index, long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "129");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      ensureAdminIdsIsMutable();
      adminIds_.set(index, value);
      onChanged();
      return this;
    }

    /**
     * Same merge rules, applied to field 23.
     */
    public Builder mergePlayModeInfo(PlayModeInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "138");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (playModeInfoBuilder_ == null) {
        if (playModeInfo_ != null) {
          playModeInfo_ =
            PlayModeInfo.newBuilder(playModeInfo_).mergeFrom(value).buildPartial();
        } else {
          playModeInfo_ = value;
        }
        onChanged();
      } else {
        playModeInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 25.
     */
    public Builder mergeVoteInfo(RoomVoteInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "151");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (voteInfoBuilder_ == null) {
        if (voteInfo_ != null) {
          voteInfo_ =
            RoomVoteInfo.newBuilder(voteInfo_).mergeFrom(value).buildPartial();
        } else {
          voteInfo_ = value;
        }
        onChanged();
      } else {
        voteInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 26.
     */
    public Builder mergeSceneInfo(RoomSceneInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "159");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (sceneInfoBuilder_ == null) {
        if (sceneInfo_ != null) {
          sceneInfo_ =
            RoomSceneInfo.newBuilder(sceneInfo_).mergeFrom(value).buildPartial();
        } else {
          sceneInfo_ = value;
        }
        onChanged();
      } else {
        sceneInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 27.
     */
    public Builder mergeScreenInfo(ProtoScreenInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "167");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (screenInfoBuilder_ == null) {
        if (screenInfo_ != null) {
          screenInfo_ =
            ProtoScreenInfo.newBuilder(screenInfo_).mergeFrom(value).buildPartial();
        } else {
          screenInfo_ = value;
        }
        onChanged();
      } else {
        screenInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 30.
     */
    public Builder mergePkInfoOptional(RoomPkInfoOptional value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "179");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (pkInfoOptionalBuilder_ == null) {
        if (pkInfoOptional_ != null) {
          pkInfoOptional_ =
            RoomPkInfoOptional.newBuilder(pkInfoOptional_).mergeFrom(value).buildPartial();
        } else {
          pkInfoOptional_ = value;
        }
        onChanged();
      } else {
        pkInfoOptionalBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 32.
     */
    public Builder mergeRedBagInfo(RedBagInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "189");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (redBagInfoBuilder_ == null) {
        if (redBagInfo_ != null) {
          redBagInfo_ =
            RedBagInfo.newBuilder(redBagInfo_).mergeFrom(value).buildPartial();
        } else {
          redBagInfo_ = value;
        }
        onChanged();
      } else {
        redBagInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 42.
     */
    public Builder mergeMultiRedBagInfo(MultiRedBagInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "197");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (multiRedBagInfoBuilder_ == null) {
        if (multiRedBagInfo_ != null) {
          multiRedBagInfo_ =
            MultiRedBagInfo.newBuilder(multiRedBagInfo_).mergeFrom(value).buildPartial();
        } else {
          multiRedBagInfo_ = value;
        }
        onChanged();
      } else {
        multiRedBagInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder setBgmMode(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "202");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      bgmMode_ = value;
      onChanged();
      return this;
    }

    /**
     * Same merge rules, applied to field 34.
     */
    public Builder mergePlayingInfo(ProtoPlayingInfo value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "207");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (playingInfoBuilder_ == null) {
        if (playingInfo_ != null) {
          playingInfo_ =
            ProtoPlayingInfo.newBuilder(playingInfo_).mergeFrom(value).buildPartial();
        } else {
          playingInfo_ = value;
        }
        onChanged();
      } else {
        playingInfoBuilder_.mergeFrom(value);
      }

      return this;
    }

    /**
     * Same merge rules, applied to field 35.
     */
    public Builder mergePopularityBoardEffect(PopularityBoardEffect value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "215");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (popularityBoardEffectBuilder_ == null) {
        if (popularityBoardEffect_ != null) {
          popularityBoardEffect_ =
            PopularityBoardEffect.newBuilder(popularityBoardEffect_).mergeFrom(value).buildPartial();
        } else {
          popularityBoardEffect_ = value;
        }
        onChanged();
      } else {
        popularityBoardEffectBuilder_.mergeFrom(value);
      }

      return this;
    }

    public Builder setContributeScene(int value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "243");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      contributeScene_ = value;
      onChanged();
      return this;
    }

    public Builder setContributeKey(long value) {
      if (PatchProxy.isSupport(Builder.class)) {
        Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "245");
        if (r != PatchProxyResult.class) {
          return (Builder) r;
        }
      }
      
      contributeKey_ = value;
      onChanged();
      return this;
    }

    /**
     * Replaces the value. Null is refused on the plain-field path; with a field builder, the value
     * goes to setMessage.
     */
    public Builder setEvvaNixInfoOptional(RoomEvvaNixInfoOptional value) {
      Object r = PatchProxy.applyOneRefs(value, this, Builder.class, "229");
      if (r != PatchProxyResult.class) {
        return (Builder) r;
      }
      
      if (evvaNixInfoOptionalBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        evvaNixInfoOptional_ = value;
        onChanged();
      } else {
        evvaNixInfoOptionalBuilder_.setMessage(value);
      }

      return this;
    }

        public Builder setEnableMicQueue(boolean enableMicQueue) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(enableMicQueue, this, Builder.class, "184");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            enableMicQueue_ = enableMicQueue;
            onChanged();
            return this;
        }

        public Builder setFreeGiftIntervalSeconds(int freeGiftIntervalSeconds) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(freeGiftIntervalSeconds, this, Builder.class, "133");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            freeGiftIntervalSeconds_ = freeGiftIntervalSeconds;
            onChanged();
            return this;
        }

        /**
         * Setting 0 leaves field 29 off the wire, the same as never setting it.
         */
        public Builder setHotScore(long hotScore) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(hotScore, this, Builder.class, "174");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            hotScore_ = hotScore;
            onChanged();
            return this;
        }

        /**
         * Replaces rather than merges. Null throws NullPointerException when no field builder
         * exists.
         */
        public Builder setLevelInfo(com.kwai.hisense.live.proto.common.ProtoRoomLevel levelInfo) {
            Object result = PatchProxy.applyOneRefs(levelInfo, this, Builder.class, "116");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (levelInfoBuilder_ == null) {
                if (levelInfo == null) {
                    throw new NullPointerException();
                }
                levelInfo_ = levelInfo;
                onChanged();
            } else {
                levelInfoBuilder_.setMessage(levelInfo);
            }

            return this;
        }

        public Builder setListenerCnt(int listenerCnt) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(listenerCnt, this, Builder.class, "73");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            listenerCnt_ = listenerCnt;
            onChanged();
            return this;
        }

        /**
         * Same pattern as setLevelInfo: null throws NullPointerException when prileTecModeBuilder_
         * is null, and otherwise goes to setMessage.
         */
        public Builder setPrileTecMode(PrileTecMode value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "221");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (prileTecModeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                prileTecMode_ = value;
                onChanged();
            } else {
                prileTecModeBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Replaces field 42 outright. Null is refused on the plain-field path.
         */
        public Builder setMultiRedBagInfo(MultiRedBagInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "195");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (multiRedBagInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                multiRedBagInfo_ = value;
                onChanged();
            } else {
                multiRedBagInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Replaces rather than merges; mergeOwner combines with an existing owner instead.
         */
        public Builder setOwner(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (ownerBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                owner_ = value;
                onChanged();
            } else {
                ownerBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setPickedMusicCnt(int pickedMusicCnt) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(pickedMusicCnt, this, Builder.class, "77");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            pickedMusicCnt_ = pickedMusicCnt;
            onChanged();
            return this;
        }

        /**
         * Replaces field 30 outright. Null is refused on the plain-field path.
         */
        public Builder setPkInfoOptional(com.kwai.hisense.live.proto.common.RoomPkInfoOptional pkInfoOptional) {
            Object result = PatchProxy.applyOneRefs(pkInfoOptional, this, Builder.class, "177");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (pkInfoOptionalBuilder_ == null) {
                if (pkInfoOptional == null) {
                    throw new NullPointerException();
                }
                pkInfoOptional_ = pkInfoOptional;
                onChanged();
            } else {
                pkInfoOptionalBuilder_.setMessage(pkInfoOptional);
            }

            return this;
        }

        /**
         * Stores the String form. Null is refused before the field changes.
         */
        public Builder setPlayModeBackground(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "238");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            playModeBackground_ = value;
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 rejects invalid UTF-8 at set time, so later String reads can
         * decode the bytes without error.
         */
        public Builder setPlayModeBackgroundBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "240");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            playModeBackground_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces field 23 outright. Null is refused on the plain-field path.
         */
        public Builder setPlayModeInfo(com.kwai.hisense.live.proto.common.PlayModeInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "136");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (playModeInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                playModeInfo_ = value;
                onChanged();
            } else {
                playModeInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Replaces field 34 outright. Null is refused on the plain-field path.
         */
        public Builder setPlayingInfo(ProtoPlayingInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "205");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (playingInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                playingInfo_ = value;
                onChanged();
            } else {
                playingInfoBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Replaces field 35 outright. Null is refused on the plain-field path.
         */
        public Builder setPopularityBoardEffect(PopularityBoardEffect value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "213");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (popularityBoardEffectBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                popularityBoardEffect_ = value;
                onChanged();
            } else {
                popularityBoardEffectBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * Makes the list private before writing, so a list shared with a built message is never
         * changed.
         */
        public Builder setPresentUserIds(
                int index, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "83");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensurePresentUserIdsIsMutable();
            presentUserIds_.set(index, value);
            onChanged();
            return this;
        }

        public Builder setPrivacyType(int privacyType) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(privacyType, this, Builder.class, "172");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            privacyType_ = privacyType;
            onChanged();
            return this;
        }

        /**
         * Copy-on-write under bitField1_ bit 0x400, then replaces the element at index.
         */
        public Builder setPseudoSingerIds(
                int index, long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "251");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            ensurePseudoSingerIdsIsMutable();
            pseudoSingerIds_.set(index, value);
            onChanged();
            return this;
        }

        public Builder setPushStreamUrl(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "99");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            pushStreamUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Validates UTF-8 before storing the bytes, as setPlayModeBackgroundBytes does.
         */
        public Builder setPushStreamUrlBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "101");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            pushStreamUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * The null check comes before the copy-on-write, so a rejected call leaves the list
         * untouched.
         */
        public Builder setRecentUserAvatars(
                int index, String value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyTwoRefs(index, value, this, Builder.class, "92");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRecentUserAvatarsIsMutable();
            recentUserAvatars_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * Replaces field 32 outright. Null is refused on the plain-field path.
         */
        public Builder setRedBagInfo(RedBagInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "187");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (redBagInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                redBagInfo_ = value;
                onChanged();
            } else {
                redBagInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setRedBagSendMode(int redBagSendMode) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(redBagSendMode, this, Builder.class, "241");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            redBagSendMode_ = redBagSendMode;
            onChanged();
            return this;
        }

        /**
         * Stores the String form; a null value throws before roomId_ changes.
         */
        public Builder setRoomId(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * Bytes are checked for UTF-8 before being stored, so getRoomId can always decode them.
         */
        public Builder setRoomIdBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomId_ = value;
            onChanged();
            return this;
        }

        public Builder setRoomSummary(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "68");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomSummary_ = value;
            onChanged();
            return this;
        }

        public Builder setRoomSummaryBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "70");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomSummary_ = value;
            onChanged();
            return this;
        }

        public Builder setRoomTitle(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "63");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomTitle_ = value;
            onChanged();
            return this;
        }

        /**
         * UTF-8 is checked before storing, as in setRoomIdBytes.
         */
        public Builder setRoomTitleBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomTitle_ = value;
            onChanged();
            return this;
        }

        public Builder setRoomWelcomeText(String value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "145");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            roomWelcomeText_ = value;
            onChanged();
            return this;
        }

        /**
         * UTF-8 is checked before storing, as in setRoomIdBytes.
         */
        public Builder setRoomWelcomeTextBytes(
                com.google.protobuf.ByteString value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "147");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            roomWelcomeText_ = value;
            onChanged();
            return this;
        }

        /**
         * Takes a snapshot: builder.build() runs now, so edits made to that builder afterwards do
         * not reach this RoomInfo.Builder.
         */
        public Builder setSinging(SingingInfo.Builder builder) {
            Object racers;
            racers = PatchProxy.applyOneRefs(builder, this, Builder.class, "55");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder = this.singingBuilder_;
            if (singingBuilder == null) {
                this.singing_ = builder.build();
                onChanged();
                return this;
            } else {
                singingBuilder.setMessage(builder.build());
                return this;
            }
        }

        /**
         * Snapshot as in setSinging(SingingInfo.Builder); later edits to builder are not seen.
         */
        public Builder setVoteInfo(RoomVoteInfo.Builder builder) {
            Object racers;
            racers = PatchProxy.applyOneRefs(builder, this, Builder.class, "150");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            SingleFieldBuilderV3<RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder> voteInfoBuilder = this.voteInfoBuilder_;
            if (voteInfoBuilder == null) {
                this.voteInfo_ = builder.build();
                onChanged();
                return this;
            } else {
                voteInfoBuilder.setMessage(builder.build());
                return this;
            }
        }

        /**
         * Inserts at position n and shifts later singers up. n may equal the count, which appends.
         */
        public Builder addSingers(int n, ProtoBriefUser protoBriefUser) {
            Object racers;
            if (PatchProxy.isSupport(Builder.class) && (racers = PatchProxy.applyTwoRefs(n, protoBriefUser, this, Builder.class, "38")) != PatchProxyResult.class) {
                return (Builder) racers;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.singersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                Objects.requireNonNull(protoBriefUser);
                ensureSingersIsMutable();
                this.singers_.add(n, protoBriefUser);
                onChanged();
                return this;
            }
            repeatedFieldBuilderV3.addMessage(n, protoBriefUser);
            return this;
        }

        /**
         * A RoomInfo goes to the typed field-by-field merge; any other message type goes to the
         * superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message message) {
            Object racers;
            racers = PatchProxy.applyOneRefs(message, this, Builder.class, "15");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            if (message instanceof RoomInfo) return mergeFrom((RoomInfo) message);
            super.mergeFrom(message);
            return this;
        }

        /**
         * super.clone copies this builder's current content into a new builder.
         */
        @Override
        public Builder clone() {
            Object racers;
            racers = PatchProxy.apply(null, this, Builder.class, "9");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            return super.clone();
        }

    /**
     * No hook. Null is refused on the plain-list path, and the list is made private before the
     * element is replaced.
     */
    public Builder setSingers(int index, ProtoBriefUser value) {
      if (singersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSingersIsMutable();
        singers_.set(index, value);
        onChanged();
      } else {
        singersBuilder_.setMessage(index, value);
      }
      return this;
    }

    /**
     * Appends after making the list private; with a field builder, the message is added there
     * instead.
     */
    public Builder addSingers(ProtoBriefUser value) {
      if (singersBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureSingersIsMutable();
        singers_.add(value);
        onChanged();
      } else {
        singersBuilder_.addMessage(value);
      }
      return this;
    }

        /**
         * Builds builder now and stores the result, so later edits to builder are not seen.
         */
        public Builder setSingers(int n, ProtoBriefUser.Builder builder) {
            Object racers;
            if (PatchProxy.isSupport(Builder.class) && (racers = PatchProxy.applyTwoRefs(n, builder, this, Builder.class, "36")) != PatchProxyResult.class) {
                return (Builder) racers;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.singersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureSingersIsMutable();
                this.singers_.set(n, builder.build());
                onChanged();
                return this;
            }
            repeatedFieldBuilderV3.setMessage(n, builder.build());
            return this;
        }

        /**
         * Proto3 merge: strings copy over only when non-empty, numbers only when non-zero and
         * booleans only when true, so a default in room never erases a value here. Message fields
         * merge recursively, lists append and map entries overwrite by key.
         */
        public Builder mergeFrom(RoomInfo room) {
            Object racers;
            racers = PatchProxy.applyOneRefs(room, this, Builder.class, "16");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            if (room == RoomInfo.getDefaultInstance()) return this;
            // The raw field is copied in whatever form room holds, String or ByteString. getRoomId
            // serves only as the emptiness test, though it may convert room's field while doing
            // so.
            if (!room.getRoomId().isEmpty()) {
                this.roomId_ = room.roomId_;
                onChanged();
            }
            if (room.hasOwner()) {
                mergeOwner(room.getOwner());
            }
            // When this list is empty, room's read-only list is adopted without copying. The bit
            // is cleared so the next write copies instead of altering room's data.
            if (this.singersBuilder_ == null) {
                if (!room.singers_.isEmpty()) {
                    if (this.singers_.isEmpty()) {
                        this.singers_ = room.singers_;
                        // -5 is ~0x4, so this clears the singers ownership bit.
                        this.bitField0_ &= -5;
                    } else {
                        ensureSingersIsMutable();
                        this.singers_.addAll(room.singers_);
                    }
                    onChanged();
                }
            } else if (!room.singers_.isEmpty()) {
                // An empty field builder is dropped so the source list can be adopted without
                // copying. The builder is rebuilt only when GeneratedMessageV3.alwaysUseFieldBuilders is set;
                // otherwise the plain list stays in use.
                if (this.singersBuilder_.isEmpty()) {
                    this.singersBuilder_.dispose();
                    this.singersBuilder_ = null;
                    this.singers_ = room.singers_;
                    this.bitField0_ &= -5;
                    this.singersBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getSingersFieldBuilder() : null;
                } else {
                    this.singersBuilder_.addAllMessages(room.singers_);
                }
            }
            // Only true is copied; room's false cannot turn a true here back to false.
            if (room.getScreenOpen()) {
                setScreenOpen(room.getScreenOpen());
            }
            if (room.hasSinging()) {
                mergeSinging(room.getSinging());
            }
            if (!room.getRoomTitle().isEmpty()) {
                this.roomTitle_ = room.roomTitle_;
                onChanged();
            }
            if (!room.getRoomSummary().isEmpty()) {
                this.roomSummary_ = room.roomSummary_;
                onChanged();
            }
            // With applyCnt 5 here and 0 in room, 5 stays; with 7 in room, the result is 7.
            if (room.getApplyCnt() != 0) {
                setApplyCnt(room.getApplyCnt());
            }
            if (room.getListenerCnt() != 0) {
                setListenerCnt(room.getListenerCnt());
            }
            if (room.getTotalUsers() != 0) {
                setTotalUsers(room.getTotalUsers());
            }
            if (room.getPickedMusicCnt() != 0) {
                setPickedMusicCnt(room.getPickedMusicCnt());
            }
            // Same adopt-or-append rule as singers. -2049 is ~0x800, clearing the presentUserIds
            // ownership bit.
            if (!room.presentUserIds_.isEmpty()) {
                if (this.presentUserIds_.isEmpty()) {
                    this.presentUserIds_ = room.presentUserIds_;
                    this.bitField0_ &= -2049;
                } else {
                    this.ensurePresentUserIdsIsMutable();
                    this.presentUserIds_.addAll(room.presentUserIds_);
                }
                onChanged();
            }
            if (!room.getTodayTopSenderAvatar().isEmpty()) {
                this.todayTopSenderAvatar_ = room.todayTopSenderAvatar_;
                onChanged();
            }
            if (!room.getWeekTopSenderAvatar().isEmpty()) {
                this.weekTopSenderAvatar_ = room.weekTopSenderAvatar_;
                onChanged();
            }
            // -16385 is ~0x4000, clearing the recentUserAvatars ownership bit after adopting
            // room's list.
            if (!room.recentUserAvatars_.isEmpty()) {
                if (this.recentUserAvatars_.isEmpty()) {
                    this.recentUserAvatars_ = room.recentUserAvatars_;
                    this.bitField0_ &= -16385;
                } else {
                    this.ensureRecentUserAvatarsIsMutable();
                    this.recentUserAvatars_.addAll(room.recentUserAvatars_);
                }
                onChanged();
            }
            if (!room.getPushStreamUrl().isEmpty()) {
                this.pushStreamUrl_ = room.pushStreamUrl_;
                onChanged();
            }
            if (room.getCreateType() != 0) {
                setCreateType(room.getCreateType());
            }
            // Runs for every merge, even when room's map is empty. Entries from room overwrite
            // entries here with the same key.
            this.internalGetMutableActivityInfo().mergeFrom(room.internalGetActivityInfo());
            if (room.hasLevelInfo()) {
                mergeLevelInfo(room.getLevelInfo());
            }
            if (room.getSoundQualityMode() != 0) {
                setSoundQualityMode(room.getSoundQualityMode());
            }
            // -1048577 is ~0x100000, clearing the adminIds ownership bit after adopting room's
            // list.
            if (!room.adminIds_.isEmpty()) {
                if (this.adminIds_.isEmpty()) {
                    this.adminIds_ = room.adminIds_;
                    this.bitField0_ &= -1048577;
                } else {
                    this.ensureAdminIdsIsMutable();
                    this.adminIds_.addAll(room.adminIds_);
                }
                this.onChanged();
            }
            if (room.getFreeGiftIntervalSeconds() != 0) {
                this.setFreeGiftIntervalSeconds(room.getFreeGiftIntervalSeconds());
            }
            if (room.hasPlayModeInfo()) {
                this.mergePlayModeInfo(room.getPlayModeInfo());
            }
            if (!room.getRoomWelcomeText().isEmpty()) {
                this.roomWelcomeText_ = room.roomWelcomeText_;
                this.onChanged();
            }
            if (room.hasVoteInfo()) {
                this.mergeVoteInfo(room.getVoteInfo());
            }
            if (room.hasSceneInfo()) {
                this.mergeSceneInfo(room.getSceneInfo());
            }
            if (room.hasScreenInfo()) {
                this.mergeScreenInfo(room.getScreenInfo());
            }
            if (room.getPrivacyType() != 0) {
                this.setPrivacyType(room.getPrivacyType());
            }
            if (room.getHotScore() != 0L) {
                this.setHotScore(room.getHotScore());
            }
            if (room.hasPkInfoOptional()) {
                this.mergePkInfoOptional(room.getPkInfoOptional());
            }
            if (room.getEnableMicQueue()) {
                this.setEnableMicQueue(room.getEnableMicQueue());
            }
            if (room.hasRedBagInfo()) {
                this.mergeRedBagInfo(room.getRedBagInfo());
            }
            if (room.hasMultiRedBagInfo()) {
                this.mergeMultiRedBagInfo(room.getMultiRedBagInfo());
            }
            if (room.getBgmMode() != 0) {
                this.setBgmMode(room.getBgmMode());
            }
            if (room.hasPlayingInfo()) {
                this.mergePlayingInfo(room.getPlayingInfo());
            }
            if (room.hasPopularityBoardEffect()) {
                this.mergePopularityBoardEffect(room.getPopularityBoardEffect());
            }
            if (room.hasPrileTecMode()) {
                this.mergePrileTecMode(room.getPrileTecMode());
            }
            if (room.hasEvvaNixInfoOptional()) {
                this.mergeEvvaNixInfoOptional(room.getEvvaNixInfoOptional());
            }
            if (!room.getPlayModeBackground().isEmpty()) {
                this.playModeBackground_ = room.playModeBackground_;
                this.onChanged();
            }
            if (room.getRedBagSendMode() != 0) {
                this.setRedBagSendMode(room.getRedBagSendMode());
            }
            if (room.getContributeScene() != 0) {
                this.setContributeScene(room.getContributeScene());
            }
            if (room.getContributeKey() != 0L) {
                this.setContributeKey(room.getContributeKey());
            }
            // -1025 is ~0x400 in bitField1_, clearing the pseudoSingerIds ownership bit after
            // adopting room's list.
            if (!room.pseudoSingerIds_.isEmpty()) {
                if (this.pseudoSingerIds_.isEmpty()) {
                    this.pseudoSingerIds_ = room.pseudoSingerIds_;
                    this.bitField1_ &= -1025;
                } else {
                    this.ensurePseudoSingerIdsIsMutable();
                    this.pseudoSingerIds_.addAll(room.pseudoSingerIds_);
                }
                this.onChanged();
            }
            // room's unknown fields are merged too, so data this class does not recognise is
            // carried across.
            this.mergeUnknownFields(room.unknownFields);
            this.onChanged();
            return this;
        }

        /**
         * Builds builder now and appends the result; later edits to builder are not seen.
         */
        public Builder addSingers(ProtoBriefUser.Builder builder) {
            Object racers;
            racers = PatchProxy.applyOneRefs(builder, this, Builder.class, "39");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.singersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.ensureSingersIsMutable();
                this.singers_.add(builder.build());
                this.onChanged();
                return this;
            }
            repeatedFieldBuilderV3.addMessage(builder.build());
            return this;
        }

        /**
         * Parses a whole RoomInfo first and then merges it, so the stream's fields combine with
         * this builder's by the rules of mergeFrom(RoomInfo). On a parse error, the partial
         * message is merged in the finally block and the exception continues.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object racers;
            racers = PatchProxy.applyTwoRefs(input, extensionRegistryLite, this, Builder.class, "17");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            RoomInfo parsePartialFrom = null;
            try {
                RoomInfo room;
                try {
                    room = (RoomInfo) RoomInfo.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException yields the underlying IOException when the failure came
                    // from I/O, otherwise the parse exception itself.
                    parsePartialFrom = (RoomInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                if (room != null) {
                    this.mergeFrom(room);
                }
                return this;
            } finally {
                // Keep whatever was parsed before the failure.
                if (parsePartialFrom != null) {
                    this.mergeFrom(parsePartialFrom);
                }
            }
        }

        /**
         * Inserts a snapshot of builder at position n, shifting later singers up.
         */
        public Builder addSingers(int n, ProtoBriefUser.Builder builder) {
            Object racers;
            if (PatchProxy.isSupport(Builder.class) && (racers = PatchProxy.applyTwoRefs(n, builder, this, Builder.class, "40")) != PatchProxyResult.class) {
                return (Builder) racers;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.singersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.ensureSingersIsMutable();
                this.singers_.add(n, builder.build());
                this.onChanged();
                return this;
            }
            repeatedFieldBuilderV3.addMessage(n, builder.build());
            return this;
        }

        /**
         * A builder created with a parent reports its edits to that parent.
         * maybeForceBuilderInitialization runs last, after the superclass is set up.
         */
        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.maybeForceBuilderInitialization();
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }
    @Override
    public RoomInfo buildPartial() {
      // Hands this builder's state to a new message without any initialization check. Lists owned
      // by the builder are frozen and their bits cleared, so the message and the builder never
      // share a list that can still change.
      RoomInfo result = new RoomInfo(this);
      // Text fields pass over in whatever form they hold; the message converts lazily on read.
      result.roomId_ = roomId_;
      // A field builder, if present, is built into a message; otherwise the plain value, possibly
      // null, is copied.
      result.owner_ = ownerBuilder_ == null ? owner_ : ownerBuilder_.build();
      if (singersBuilder_ == null) {
        // Bit 0x4 set means singers_ is a private ArrayList. Wrapping it and clearing the bit
        // makes the next builder write copy it, leaving the built message unchanged.
        if ((bitField0_ & 0x00000004) != 0) {
          singers_ = Collections.unmodifiableList(singers_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.singers_ = singers_;
      } else {
        result.singers_ = singersBuilder_.build();
      }
      result.screenOpen_ = screenOpen_;
      result.singing_ = singingBuilder_ == null ? singing_ : singingBuilder_.build();
      result.roomTitle_ = roomTitle_;
      result.roomSummary_ = roomSummary_;
      result.applyCnt_ = applyCnt_;
      result.listenerCnt_ = listenerCnt_;
      result.totalUsers_ = totalUsers_;
      result.pickedMusicCnt_ = pickedMusicCnt_;
      if ((bitField0_ & 0x00000800) != 0) {
        presentUserIds_ = Collections.unmodifiableList(presentUserIds_);
        bitField0_ = (bitField0_ & ~0x00000800);
      }
      result.presentUserIds_ = presentUserIds_;
      result.todayTopSenderAvatar_ = todayTopSenderAvatar_;
      result.weekTopSenderAvatar_ = weekTopSenderAvatar_;
      if ((bitField0_ & 0x00004000) != 0) {
        recentUserAvatars_ = recentUserAvatars_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00004000);
      }
      result.recentUserAvatars_ = recentUserAvatars_;
      result.pushStreamUrl_ = pushStreamUrl_;
      result.createType_ = createType_;
      // The map is shared with the result and made immutable, so the next builder mutation copies
      // it through internalGetMutableActivityInfo.
      result.activityInfo_ = internalGetActivityInfo();
      result.activityInfo_.makeImmutable();
      result.levelInfo_ = levelInfoBuilder_ == null ? levelInfo_ : levelInfoBuilder_.build();
      result.soundQualityMode_ = soundQualityMode_;
      if ((bitField0_ & 0x00100000) != 0) {
        adminIds_ = Collections.unmodifiableList(adminIds_);
        bitField0_ = (bitField0_ & ~0x00100000);
      }
      result.adminIds_ = adminIds_;
      result.freeGiftIntervalSeconds_ = freeGiftIntervalSeconds_;
      result.playModeInfo_ = playModeInfoBuilder_ == null ? playModeInfo_ : playModeInfoBuilder_.build();
      result.roomWelcomeText_ = roomWelcomeText_;
      result.voteInfo_ = voteInfoBuilder_ == null ? voteInfo_ : voteInfoBuilder_.build();
      result.sceneInfo_ = sceneInfoBuilder_ == null ? sceneInfo_ : sceneInfoBuilder_.build();
      result.screenInfo_ = screenInfoBuilder_ == null ? screenInfo_ : screenInfoBuilder_.build();
      result.privacyType_ = privacyType_;
      result.hotScore_ = hotScore_;
      result.pkInfoOptional_ = pkInfoOptionalBuilder_ == null ? pkInfoOptional_ : pkInfoOptionalBuilder_.build();
      result.enableMicQueue_ = enableMicQueue_;
      result.redBagInfo_ = redBagInfoBuilder_ == null ? redBagInfo_ : redBagInfoBuilder_.build();
      result.bgmMode_ = bgmMode_;
      result.playingInfo_ = playingInfoBuilder_ == null ? playingInfo_ : playingInfoBuilder_.build();
      result.popularityBoardEffect_ = popularityBoardEffectBuilder_ == null ? popularityBoardEffect_ : popularityBoardEffectBuilder_.build();
      result.prileTecMode_ = prileTecModeBuilder_ == null ? prileTecMode_ : prileTecModeBuilder_.build();
      result.evvaNixInfoOptional_ = evvaNixInfoOptionalBuilder_ == null ? evvaNixInfoOptional_ : evvaNixInfoOptionalBuilder_.build();
      result.playModeBackground_ = playModeBackground_;
      result.multiRedBagInfo_ = multiRedBagInfoBuilder_ == null ? multiRedBagInfo_ : multiRedBagInfoBuilder_.build();
      result.redBagSendMode_ = redBagSendMode_;
      result.contributeScene_ = contributeScene_;
      result.contributeKey_ = contributeKey_;
      if ((bitField1_ & 0x00000400) != 0) {
        pseudoSingerIds_ = Collections.unmodifiableList(pseudoSingerIds_);
        bitField1_ = (bitField1_ & ~0x00000400);
      }
      result.pseudoSingerIds_ = pseudoSingerIds_;
      // onBuilt resets the change-tracking state, so the next edit notifies a parent builder
      // again.
      onBuilt();
      return result;
    }

    /**
     * buildPartial followed by the initialization check; with no required fields, that check
     * passes.
     */
    @Override
    public RoomInfo build() {
      RoomInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomInfo getDefaultInstanceForType() {
      return RoomInfo.getDefaultInstance();
    }

    /**
     * Private; builders come from newBuilder, toBuilder or newBuilderForType.
     */
    private Builder() {
    }

    /**
     * No hook. Setting false leaves field 4 off the wire.
     */
    public Builder setScreenOpen(boolean value) {
      screenOpen_ = value;
      onChanged();
      return this;
    }

    public Builder setTotalUsers(int value) {
      totalUsers_ = value;
      onChanged();
      return this;
    }

    public Builder setTodayTopSenderAvatar(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      todayTopSenderAvatar_ = value;
      onChanged();
      return this;
    }

    public Builder setWeekTopSenderAvatar(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      weekTopSenderAvatar_ = value;
      onChanged();
      return this;
    }

    @Override
    public ProtocolStringList getRecentUserAvatarsList() {
      return recentUserAvatars_.getUnmodifiableView();
    }

    public Builder setSoundQualityMode(int value) {
      soundQualityMode_ = value;
      onChanged();
      return this;
    }

    /**
     * dispose detaches the field builder from this builder, so a child builder handed out earlier
     * no longer reports here.
     */
    public Builder clearOwner() {
      owner_ = null;
      if (ownerBuilder_ != null) {
        ownerBuilder_.dispose();
        ownerBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearApplyCnt() {
      applyCnt_ = 0;
      onChanged();
      return this;
    }

    public Builder clearListenerCnt() {
      listenerCnt_ = 0;
      onChanged();
      return this;
    }

    public Builder clearPickedMusicCnt() {
      pickedMusicCnt_ = 0;
      onChanged();
      return this;
    }

    /**
     * Appends one id after making the list private.
     */
    public Builder addPresentUserIds(long value) {
      ensurePresentUserIdsIsMutable();
      presentUserIds_.add(value);
      onChanged();
      return this;
    }

    /**
     * Back to the shared empty list with bit 0x800 cleared, so the next add copies it.
     */
    public Builder clearPresentUserIds() {
      presentUserIds_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000800);
      onChanged();
      return this;
    }

    public Builder setTodayTopSenderAvatarBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      todayTopSenderAvatar_ = value;
      onChanged();
      return this;
    }

    public Builder setWeekTopSenderAvatarBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      weekTopSenderAvatar_ = value;
      onChanged();
      return this;
    }

    /**
     * The null check runs before the copy-on-write; the new string is appended in String form.
     */
    public Builder addRecentUserAvatars(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureRecentUserAvatarsIsMutable();
      recentUserAvatars_.add(value);
      onChanged();
      return this;
    }

    /**
     * Restores LazyStringArrayList.EMPTY and clears bit 0x4000, so the next add makes a private
     * copy.
     */
    public Builder clearRecentUserAvatars() {
      recentUserAvatars_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00004000);
      onChanged();
      return this;
    }

    public Builder clearPushStreamUrl() {
      pushStreamUrl_ = getDefaultInstance().getPushStreamUrl();
      onChanged();
      return this;
    }

    public Builder clearCreateType() {
      createType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Disposes the field builder as clearOwner does, then reports the change.
     */
    public Builder clearLevelInfo() {
      levelInfo_ = null;
      if (levelInfoBuilder_ != null) {
        levelInfoBuilder_.dispose();
        levelInfoBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder addAdminIds(long value) {
      ensureAdminIdsIsMutable();
      adminIds_.add(value);
      onChanged();
      return this;
    }

    /**
     * Back to the shared empty list with bit 0x100000 cleared.
     */
    public Builder clearAdminIds() {
      adminIds_ = Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00100000);
      onChanged();
      return this;
    }

    public Builder clearFreeGiftIntervalSeconds() {
      freeGiftIntervalSeconds_ = 0;
      onChanged();
      return this;
    }

    public Builder clearPlayModeInfo() {
      playModeInfo_ = null;
      if (playModeInfoBuilder_ != null) {
        playModeInfoBuilder_.dispose();
        playModeInfoBuilder_ = null;
      }
      onChanged();
      return this;
    }

    /**
     * No hook. Null is refused only on the plain-field path; with a field builder, the value goes
     * to setMessage.
     */
    public Builder setSceneInfo(RoomSceneInfo value) {
      if (sceneInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        sceneInfo_ = value;
        onChanged();
      } else {
        sceneInfoBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setScreenInfo(ProtoScreenInfo value) {
      if (screenInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        screenInfo_ = value;
        onChanged();
      } else {
        screenInfoBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder clearPrivacyType() {
      privacyType_ = 0;
      onChanged();
      return this;
    }

    public Builder clearHotScore() {
      hotScore_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Disposes any field builder so that earlier child builders stop reporting here;
     * hasPkInfoOptional becomes false.
     */
    public Builder clearPkInfoOptional() {
      pkInfoOptional_ = null;
      if (pkInfoOptionalBuilder_ != null) {
        pkInfoOptionalBuilder_.dispose();
        pkInfoOptionalBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearEnableMicQueue() {
      enableMicQueue_ = false;
      onChanged();
      return this;
    }

    public Builder clearBgmMode() {
      bgmMode_ = 0;
      onChanged();
      return this;
    }

    public Builder clearPlayingInfo() {
      playingInfo_ = null;
      if (playingInfoBuilder_ != null) {
        playingInfoBuilder_.dispose();
        playingInfoBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearPopularityBoardEffect() {
      popularityBoardEffect_ = null;
      if (popularityBoardEffectBuilder_ != null) {
        popularityBoardEffectBuilder_.dispose();
        popularityBoardEffectBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearPrileTecMode() {
      prileTecMode_ = null;
      if (prileTecModeBuilder_ != null) {
        prileTecModeBuilder_.dispose();
        prileTecModeBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearEvvaNixInfoOptional() {
      evvaNixInfoOptional_ = null;
      if (evvaNixInfoOptionalBuilder_ != null) {
        evvaNixInfoOptionalBuilder_.dispose();
        evvaNixInfoOptionalBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearPlayModeBackground() {
      playModeBackground_ = getDefaultInstance().getPlayModeBackground();
      onChanged();
      return this;
    }

    public Builder clearMultiRedBagInfo() {
      multiRedBagInfo_ = null;
      if (multiRedBagInfoBuilder_ != null) {
        multiRedBagInfoBuilder_.dispose();
        multiRedBagInfoBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public Builder clearContributeScene() {
      contributeScene_ = 0;
      onChanged();
      return this;
    }

    public Builder clearContributeKey() {
      contributeKey_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Appends one id after the bitField1_ copy-on-write.
     */
    public Builder addPseudoSingerIds(long value) {
      ensurePseudoSingerIdsIsMutable();
      pseudoSingerIds_.add(value);
      onChanged();
      return this;
    }

    /**
     * Back to the shared empty list with bitField1_ bit 0x400 cleared.
     */
    public Builder clearPseudoSingerIds() {
      pseudoSingerIds_ = Collections.emptyList();
      bitField1_ = (bitField1_ & ~0x00000400);
      onChanged();
      return this;
    }

    /**
     * No hook; replaces field 5 outright, unlike mergeSinging.
     */
    public Builder setSinging(SingingInfo value) {
      if (singingBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        singing_ = value;
        onChanged();
      } else {
        singingBuilder_.setMessage(value);
      }
      return this;
    }

    /**
     * No hook; replaces field 25 outright, unlike mergeVoteInfo.
     */
    public Builder setVoteInfo(RoomVoteInfo value) {
      if (voteInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        voteInfo_ = value;
        onChanged();
      } else {
        voteInfoBuilder_.setMessage(value);
      }
      return this;
    }

}

    // Default entry of the activity info map.
    public static final class ActivityInfoEntryDefaults {
        /**
         * Prototype entry for map field 18: int32 key defaulting to 0 and message value defaulting
         * to RoomActivityInfo's default instance. The parser, writeTo, getSerializedSize and the
         * empty-map substitute all build on it.
         */
        public static final MapEntry<Integer, RoomActivityInfo> activityInfoEntry = MapEntry.newDefaultInstance(HisenseKlinkMsgProto.roomInfoActivityInfoEntryDescriptor, WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, RoomActivityInfo.getDefaultInstance());
    }
}
