package com.kwai.hisense.live.proto.common;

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

/**
 * Immutable room snapshot message. Every non-trivial accessor first offers the call to PatchProxy
 * and runs its own body only when no patch answers.
 */
public final class RoomInfo extends GeneratedMessageV3
        implements RoomInfoOrBuilder {
    /**
     * The field numbers below are the wire tags in serialized data, so changing one breaks reading
     * of messages encoded with the old value. They follow the schema, not declaration order.
     */
    public static final int ACTIVITY_INFO_FIELD_NUMBER = 18;
    public static final int ADMIN_IDS_FIELD_NUMBER = 21;
    public static final int APPLY_CNT_FIELD_NUMBER = 8;
    public static final int BGM_MODE_FIELD_NUMBER = 33;
    public static final int BLIND_DATE_INFO_OPTIONAL_FIELD_NUMBER = 40;
    public static final int CONTRIBUTE_KEY_FIELD_NUMBER = 45;
    public static final int CONTRIBUTE_SCENE_FIELD_NUMBER = 44;
    public static final int CREATE_TYPE_FIELD_NUMBER = 17;
    public static final int ENABLE_MIC_QUEUE_FIELD_NUMBER = 31;
    public static final int FREE_GIFT_INTERVAL_SECONDS_FIELD_NUMBER = 22;
    public static final int HOT_SCORE_FIELD_NUMBER = 29;
    public static final int LEVEL_INFO_FIELD_NUMBER = 19;
    public static final int LISTENER_CNT_FIELD_NUMBER = 9;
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
     * Shared immutable empty message, also returned when an optional submessage of this type is
     * unset.
     */
    public static final RoomInfo DEFAULT_INSTANCE = new RoomInfo();
    /**
     * parsePartialFrom builds the message straight from the stream without checking that it is
     * fully initialized.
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
            return new RoomInfo(stream, lite);
        }
    };
    public int bitField0_;
    public int bitField1_;
    /**
     * -1 means the packed size of this repeated field has not been computed yet; it is cached on
     * first serialization.
     */
    public int presentUserIdsMemoizedSerializedSize = -1;
    public int adminIdsMemoizedSerializedSize = -1;
    public int pseudoSingerIdsMemoizedSerializedSize = -1;
    /**
     * -1 means the initialization check has not run yet.
     */
    public byte memoizedIsInitialized = -1;
    public volatile Object roomId_;
    public List<ProtoBriefUser> singers_;
    public boolean screenOpen_;
    public volatile Object roomTitle_;
    public volatile Object roomSummary_;
    public int applyCnt_;
    public int listenerCnt_;
    public int totalUsers_;
    public int pickedMusicCnt_;
    public List<Long> presentUserIds_;
    public volatile Object todayTopSenderAvatar_;
    public volatile Object weekTopSenderAvatar_;
    public LazyStringList recentUserAvatars_;
    public volatile Object pushStreamUrl_;
    public int createType_;
    public int soundQualityMode_;
    public List<Long> adminIds_;
    public int freeGiftIntervalSeconds_;
    public volatile Object roomWelcomeText_;
    public int privacyType_;
    public long hotScore_;
    public boolean enableMicQueue_;
    public int bgmMode_;
    public volatile Object playModeBackground_;
    public int redBagSendMode_;
    public int contributeScene_;
    public long contributeKey_;
    public List<Long> pseudoSingerIds_;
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
     * Map field keyed by integer. Reads go through internalGetActivityInfo(), so a patch or lookup
     * never touches this field directly.
     */
    public MapField<Integer, RoomActivityInfo> activityInfo_;
    public SingingInfo singing_;
    public ProtoBriefUser owner_;

    public static RoomInfo getDefaultInstance() {

        return DEFAULT_INSTANCE;

    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.roomInfoDescriptor;
    }

    public static RoomInfo.Builder newBuilder() {
        // A patch result replaces the normal path whenever it is not the PatchProxyResult.class
        // marker; only that marker falls through to the original body below.
        Object o = PatchProxy.apply(null, null, RoomInfo.class, "78");
        if (o != PatchProxyResult.class) {
            return (RoomInfo.Builder) o;
        }
        // Every new builder starts from the shared default instance, so all fields begin at their
        // default values.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RoomInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object o = PatchProxy.applyOneRefs(inputStream, null, RoomInfo.class, "73");
        if (o != PatchProxyResult.class) {
            return (RoomInfo) o;
        }
        // Reads a length prefix and then that many bytes of message, so several messages can share
        // one stream. The protobuf runtime returns null when the stream is already at its end.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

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

    @Override
    public boolean containsActivityInfo(int key) {
        // The patch lookup runs only when the class reports patch support, so without it the map
        // is read directly.
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyOneRefs(key, this, RoomInfo.class, "25");
            if (o != PatchProxyResult.class) {
                return (Boolean) o;
            }
        }
        return internalGetActivityInfo().getMap().containsKey(key);
    }

    @Override
    public boolean equals(final Object obj) {
        Object o = PatchProxy.applyOneRefs(obj, this, RoomInfo.class, "63");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomInfo)) {
            // Anything that is not a RoomInfo falls back to the inherited equality check, which
            // can still treat it as unequal.
            return super.equals(obj);
        }
        RoomInfo roomInfo = (RoomInfo) obj;
        // Each optional submessage compares its presence flag before its value, because the
        // getters return the default instance when unset, so an absent field and one set to
        // default values would otherwise compare equal.
        boolean result = getRoomId().equals(roomInfo.getRoomId())
                && hasOwner() == roomInfo.hasOwner()
                && (!hasOwner() || getOwner().equals(roomInfo.getOwner()))
                && getSingersList().equals(roomInfo.getSingersList())
                && getScreenOpen() == roomInfo.getScreenOpen()
                && hasSinging() == roomInfo.hasSinging()
                && (!hasSinging() || getSinging().equals(roomInfo.getSinging()));
        // Unknown fields take part in equality, so two messages that differ only in fields this
        // class does not declare are still unequal.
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

    @Override
    @Deprecated
    public Map<Integer, RoomActivityInfo> getActivityInfo() {
        // Kept for older callers; it returns the same map as getActivityInfoMap().
        return getActivityInfoMap();
    }

    @Override
    public int getActivityInfoCount() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "24");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return internalGetActivityInfo().getMap().size();
    }

    @Override
    public Map<Integer, RoomActivityInfo> getActivityInfoMap() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "26");
        if (o != PatchProxyResult.class) {
            return (Map) o;
        }
        return internalGetActivityInfo().getMap();
    }

    @Override
    public RoomActivityInfo getActivityInfoOrDefault(int key, RoomActivityInfo roomActivityInfo) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyTwoRefs(key, roomActivityInfo, this, RoomInfo.class, "27");
            if (o != PatchProxyResult.class) {
                return (RoomActivityInfo) o;
            }
        }
        // The key is checked before the lookup, so the fallback is returned only when the key is
        // absent.
        Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : roomActivityInfo;
    }

    @Override
    public RoomActivityInfo getActivityInfoOrThrow(int key) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyOneRefs(key, this, RoomInfo.class, "28");
            if (o != PatchProxyResult.class) {
                return (RoomActivityInfo) o;
            }
        }
        // A missing key throws IllegalArgumentException with no message rather than returning
        // null.
        Map<Integer, RoomActivityInfo> map = internalGetActivityInfo().getMap();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public long getAdminIds(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object o = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "32");
            if (o != PatchProxyResult.class) {
                return ((Number) o).longValue();
            }
        }
        // The index is not checked here; an index outside 0 to getAdminIdsCount() - 1 fails in the
        // list lookup.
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

    @Override
    public RoomEvvaNixInfoOptional getEvvaNixInfoOptional() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "55");
        if (o != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) o;
        }
        // A null field means the submessage was never set; callers always get the shared default
        // instance instead, never null.
        RoomEvvaNixInfoOptional roomEvvaNixInfoOptional = this.evvaNixInfoOptional_;
        return roomEvvaNixInfoOptional == null ? RoomEvvaNixInfoOptional.getDefaultInstance() : roomEvvaNixInfoOptional;
    }

    @Override
    public RoomEvvaNixInfoOptionalOrBuilder getEvvaNixInfoOptionalOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomInfo.class, "56");
        if (o != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptionalOrBuilder) o;
        }
        // A built message serves as its own OrBuilder view, so this returns the same object as the
        // plain getter.
        return getEvvaNixInfoOptional();
    }

}
