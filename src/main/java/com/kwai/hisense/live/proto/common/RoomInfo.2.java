package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.List;

/**
 * Room state message. Message-typed getters put the type's default instance in place of a null
 * field, so they return null only when a PatchProxy replacement does. Scalar getters have no hook
 * and return the stored field value as it is.
 */
public final class RoomInfo extends GeneratedMessageV3 implements RoomInfoOrBuilder {
    /**
     * String fields are volatile because their getters write the converted form back. Another
     * thread may then see either a String or a ByteString, and both getters of a field accept
     * either form.
     */
    public volatile Object roomId_;
    public ProtoBriefUser owner_;
    public volatile Object roomTitle_;
    public volatile Object roomSummary_;
    public List<Long> presentUserIds_;
    public LazyStringList recentUserAvatars_;
    public int createType_;
    public int listenerCnt_;
    public long hotScore_;
    public int pickedMusicCnt_;
    public boolean screenOpen_;
    public ProtoRoomLevel levelInfo_;
    public int contributeScene_;
    public long contributeKey_;
    public int privacyType_;
    public PlayModeInfo playModeInfo_;
    public volatile Object roomWelcomeText_;
    public boolean enableMicQueue_;
    public RoomSceneInfo sceneInfo_;
    public RoomPkInfoOptional pkInfoOptional_;
    public ProtoScreenInfo screenInfo_;
    public RedBagInfo redBagInfo_;
    public int redBagSendMode_;
    public MultiRedBagInfo multiRedBagInfo_;
    public ProtoPlayingInfo playingInfo_;
    public int freeGiftIntervalSeconds_;
    public PopularityBoardEffect popularityBoardEffect_;
    public PrileTecMode prileTecMode_;
    public volatile Object pushStreamUrl_;
    public volatile Object playModeBackground_;
    public List<Long> pseudoSingerIds_;

    @Override
    public Parser<RoomInfo> getParserForType() {
        return PARSER;
    }

    // String fields hold either a String or a ByteString and cache the converted form.
    @Override
    public String getRoomId() {
        // Any result other than the PatchProxyResult.class sentinel replaces this getter's own
        // result, and that includes null. The id string tells PatchProxy which method is calling.
        // Each method here passes a different id, so keep ids distinct when adding a getter.
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        Object ref = roomId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The converted String replaces the ByteString in the field. A later getRoomIdBytes
            // therefore encodes this String again instead of handing back the bytes the field held
            // before.
            roomId_ = s;
            return s;
        }
    }

    @Override
    public ByteString getRoomIdBytes() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "4");
        if (result != PatchProxyResult.class) {
            return (ByteString) result;
        }
        Object ref = roomId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            // The field now holds bytes again. Calling getRoomId and getRoomIdBytes in turn makes
            // each call convert and swap the stored form.
            roomId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public ProtoBriefUser getOwner() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUser) result;
        }
        // A null owner_ yields the shared default instance rather than null. That instance is
        // common to every message, so it must not be modified or used to mark this room.
        return owner_ == null ? ProtoBriefUser.getDefaultInstance() : owner_;
    }

    @Override
    public ProtoBriefUserOrBuilder getOwnerOrBuilder() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) result;
        }
        // The message serves as its own OrBuilder view. This returns the same object as getOwner,
        // including the default instance when owner_ is null.
        return getOwner();
    }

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

    @Override
    public List<Long> getPresentUserIdsList() {
        // Returns the field's list itself. Unlike the count and indexed getters, this has no
        // PatchProxy hook, so a patch on those leaves this result unchanged.
        return presentUserIds_;
    }

    @Override
    public int getPresentUserIdsCount() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "16");
        if (result != PatchProxyResult.class) {
            // A patched result may be any boxed Number. intValue narrows it, so a long above
            // Integer.MAX_VALUE wraps; for example, 4294967297L becomes 1.
            return ((Number) result).intValue();
        }
        return presentUserIds_.size();
    }

    @Override
    public long getPresentUserIds(int index) {
        // Indexed getters check isSupport before applyOneRefs and pass the index, so a replacement
        // can differ per position. When isSupport is false, they read the list directly.
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "17");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Unboxes the stored Long. The list throws IndexOutOfBoundsException for an index outside
        // 0 to getPresentUserIdsCount() - 1.
        return presentUserIds_.get(index);
    }

    @Override
    public int getRecentUserAvatarsCount() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // recentUserAvatars_ is a LazyStringList, which stores each element as a String or a
        // ByteString. The two indexed getters below ask for whichever form they need.
        return recentUserAvatars_.size();
    }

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

    @Override
    public ByteString getRecentUserAvatarsBytes(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "20");
            if (result != PatchProxyResult.class) {
                return (ByteString) result;
            }
        }
        // Uses the index the same way as getRecentUserAvatars. An index outside 0 to
        // getRecentUserAvatarsCount() - 1 makes the list throw.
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

    @Override
    public ProtoRoomLevel getLevelInfo() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "29");
        if (result != PatchProxyResult.class) {
            return (ProtoRoomLevel) result;
        }
        // Same rule as getOwner: a null levelInfo_ returns ProtoRoomLevel's default instance.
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

    @Override
    public RoomPkInfoOptional getPkInfoOptional() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "43");
        if (result != PatchProxyResult.class) {
            return (RoomPkInfoOptional) result;
        }
        // pkInfoOptional_ follows the same null-to-default rule. A caller cannot tell "absent"
        // from "present but empty" through this getter.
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

    @Override
    public List<Long> getPseudoSingerIdsList() {
        // Like getPresentUserIdsList, this skips PatchProxy and returns the field's list directly.
        return pseudoSingerIds_;
    }

    @Override
    public int getPseudoSingerIdsCount() {
        Object result = PatchProxy.apply(null, this, RoomInfo.class, "59");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // A patched count goes through the same Number narrowing as getPresentUserIdsCount.
        return pseudoSingerIds_.size();
    }

    @Override
    public long getPseudoSingerIds(int index) {
        if (PatchProxy.isSupport(RoomInfo.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, RoomInfo.class, "60");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        // Same index range and unboxing rules as getPresentUserIds.
        return pseudoSingerIds_.get(index);
    }
}
