package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MapField;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Collections;
import java.util.List;

/**
 * Generated message for room state. A null message field here reads as unset, and the matching
 * has...() method reflects that.
 */
public final class RoomInfo extends
    GeneratedMessageV3 implements
    RoomInfoOrBuilder {

    /**
     * In the builder, bit 0x00000004 tracks whether singers_ is a private mutable list; it is read
     * when the repeated field builder is created.
     */
    public int bitField0_;
    public ProtoBriefUser owner_;
    public List<ProtoBriefUser> singers_;

    public int totalUsers_;

    public SingingInfo singing_;

    /**
     * Holds either a String or a ByteString. The accessors convert between them lazily and cache
     * the result.
     */
    public volatile Object todayTopSenderAvatar_;

    public volatile Object weekTopSenderAvatar_;

    public int soundQualityMode_;

    public ProtoRoomLevel levelInfo_;

    public PlayModeInfo playModeInfo_;
    public RoomVoteInfo voteInfo_;
    public RoomSceneInfo sceneInfo_;
    public ProtoScreenInfo screenInfo_;

    public MapField<Integer, RoomActivityInfo> activityInfo_;

    public RoomPkInfoOptional pkInfoOptional_;
    public RedBagInfo redBagInfo_;
    public MultiRedBagInfo multiRedBagInfo_;
    public ProtoPlayingInfo playingInfo_;
    public PopularityBoardEffect popularityBoardEffect_;
    public PrileTecMode prileTecMode_;
    public RoomEvvaNixInfoOptional evvaNixInfoOptional_;

    /**
     * Mutable builder for RoomInfo. Each message field lives either in its plain field or in its
     * field builder, never both. Accessors check the builder first.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        RoomInfoOrBuilder {

        public int bitField0_;

        public ProtoBriefUser owner_ = null;
        public SingleFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> ownerBuilder_;
        /**
         * Starts as the shared immutable empty list. Bit 0x00000004 of bitField0_ is what says
         * whether this list is a private mutable copy, so the two must change together.
         */
        public List<ProtoBriefUser> singers_ =
            Collections.emptyList();

        public RepeatedFieldBuilderV3<
            ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singersBuilder_;

        public int totalUsers_;

        public SingingInfo singing_ = null;
        public SingleFieldBuilderV3<
            SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;

        public Object todayTopSenderAvatar_ = "";
        public Object weekTopSenderAvatar_ = "";
        public int soundQualityMode_;

        public ProtoRoomLevel levelInfo_ = null;
        public SingleFieldBuilderV3<
            ProtoRoomLevel, ProtoRoomLevel.Builder, ProtoRoomLevelOrBuilder> levelInfoBuilder_;

        public PlayModeInfo playModeInfo_ = null;
        public SingleFieldBuilderV3<
            PlayModeInfo, PlayModeInfo.Builder, PlayModeInfoOrBuilder> playModeInfoBuilder_;

        public RoomVoteInfo voteInfo_ = null;
        public SingleFieldBuilderV3<
            RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder> voteInfoBuilder_;

        public RoomSceneInfo sceneInfo_ = null;
        public SingleFieldBuilderV3<
            RoomSceneInfo, RoomSceneInfo.Builder, RoomSceneInfoOrBuilder> sceneInfoBuilder_;

        public ProtoScreenInfo screenInfo_ = null;
        public SingleFieldBuilderV3<
            ProtoScreenInfo, ProtoScreenInfo.Builder, ProtoScreenInfoOrBuilder> screenInfoBuilder_;

        /**
         * Null until first written. The read path substitutes an empty map, and the write path
         * allocates one.
         */
        public MapField<Integer, RoomActivityInfo> activityInfo_;
        /**
         * Read-only view. When nothing was ever set, this returns an empty map field on each call
         * instead of storing one, so reading never allocates state in the builder.
         */
        public final MapField<Integer, RoomActivityInfo> internalGetActivityInfo() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "104");
            if (o != PatchProxyResult.class) {
                return (MapField) o;
            }
            if (activityInfo_ == null) {
                return MapField.emptyMapField(
                    ActivityInfoDefaultEntryHolder.defaultEntry);
            }
            return activityInfo_;
        }
        /**
         * Copy-on-write access to the activity map. onChanged() runs first so the parent is told
         * even on the path that only allocates. A map that is not mutable may still be shared with
         * a built message, so it is copied before being handed out for edits.
         */
        public final MapField<Integer, RoomActivityInfo> internalGetMutableActivityInfo() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "105");
            if (o != PatchProxyResult.class) {
                return (MapField) o;
            }
            onChanged();;
            if (activityInfo_ == null) {
                activityInfo_ = MapField.newMapField(
                    ActivityInfoDefaultEntryHolder.defaultEntry);
            }
            if (!activityInfo_.isMutable()) {
                activityInfo_ = activityInfo_.copy();
            }
            return activityInfo_;
        }

        public RoomPkInfoOptional pkInfoOptional_ = null;
        public SingleFieldBuilderV3<
            RoomPkInfoOptional, RoomPkInfoOptional.Builder, RoomPkInfoOptionalOrBuilder> pkInfoOptionalBuilder_;

        public RedBagInfo redBagInfo_ = null;
        public SingleFieldBuilderV3<
            RedBagInfo, RedBagInfo.Builder, RedBagInfoOrBuilder> redBagInfoBuilder_;

        public MultiRedBagInfo multiRedBagInfo_ = null;
        public SingleFieldBuilderV3<
            MultiRedBagInfo, MultiRedBagInfo.Builder, MultiRedBagInfoOrBuilder> multiRedBagInfoBuilder_;

        public ProtoPlayingInfo playingInfo_ = null;
        public SingleFieldBuilderV3<
            ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;

        public PopularityBoardEffect popularityBoardEffect_ = null;
        public SingleFieldBuilderV3<
            PopularityBoardEffect, PopularityBoardEffect.Builder, PopularityBoardEffectOrBuilder> popularityBoardEffectBuilder_;

        public PrileTecMode prileTecMode_ = null;
        public SingleFieldBuilderV3<
            PrileTecMode, PrileTecMode.Builder, PrileTecModeOrBuilder> prileTecModeBuilder_;

        public RoomEvvaNixInfoOptional evvaNixInfoOptional_ = null;
        public SingleFieldBuilderV3<
            RoomEvvaNixInfoOptional, RoomEvvaNixInfoOptional.Builder, RoomEvvaNixInfoOptionalOrBuilder> evvaNixInfoOptionalBuilder_;

        /**
         * Once created, the repeated field builder owns the singers. singers_ is set to null so
         * the plain list and the builder never both hold data. Every accessor therefore checks
         * singersBuilder_ first. The 0x00000004 bit tells the builder whether singers_ is already
         * a private mutable list it may edit in place, or a shared list it must copy before
         * changing.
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

        @Override
        public List<ProtoBriefUser> getSingersList() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "32");
            if (o != PatchProxyResult.class) {
                return (List) o;
            }
            if (singersBuilder_ == null) {
                // Wrapped so callers cannot change the builder's list behind its back. Edits must
                // go through the builder's own methods.
                return Collections.unmodifiableList(singers_);
            } else {
                return singersBuilder_.getMessageList();
            }
        }

        @Override
        public ProtoBriefUserOrBuilder getSingersOrBuilder(int index) {
            // The same hot-patch hook as elsewhere, guarded by isSupport before the indexed call.
            if (PatchProxy.isSupport(RoomInfo.Builder.class)) {
                Object o = PatchProxy.applyOneRefs(index, this, RoomInfo.Builder.class, "45");
                if (o != PatchProxyResult.class) {
                    return (ProtoBriefUserOrBuilder) o;
                }
            }
            if (singersBuilder_ == null) {
                // An index outside 0..size-1 throws IndexOutOfBoundsException from the list or the
                // field builder.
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

        @Override
        public SingingInfo getSinging() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "53");
            if (o != PatchProxyResult.class) {
                return (SingingInfo) o;
            }
            if (singingBuilder_ == null) {
                // Never returns null; an unset field reads as SingingInfo.getDefaultInstance().
                return singing_ == null ? SingingInfo.getDefaultInstance() : singing_;
            } else {
                return singingBuilder_.getMessage();
            }
        }

        public SingingInfo.Builder getSingingBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "58");
            if (o != PatchProxyResult.class) {
                return (SingingInfo.Builder) o;
            }
            // Marks the builder changed before handing out the nested builder, because the caller
            // may edit through it without any further call on this object.
            onChanged();
            return getSingingFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
            SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder>
        getSingingFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "60");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }
            if (singingBuilder_ == null) {
                // The field builder is seeded with the current value, or the default instance when
                // unset. singing_ is then cleared so the builder is the single source of truth
                // from here on.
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

        @Override
        @Deprecated
        public String getTodayTopSenderAvatar() {
            // If the field holds a ByteString, it is decoded once and the String replaces it.
            // Later calls skip the decoding. Any value that is neither type fails the cast.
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
            // The reverse of the String getter: the UTF-8 bytes are built once and cached in place
            // of the String.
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

        public RoomVoteInfo.Builder getVoteInfoBuilder() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "153");
            if (o != PatchProxyResult.class) {
                return (RoomVoteInfo.Builder) o;
            }
            onChanged();
            return getVoteInfoFieldBuilder().getBuilder();
        }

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
         * True as soon as a field builder exists, even if nothing was set through it. Calling a
         * get...Builder() method alone makes the matching has...() return true.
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
            // Field 18 is the only map field in this message. Any other number throws, so a new
            // map field needs its own case here and in internalGetMutableMapField.
            switch (number) {
                case 18:
                    return internalGetActivityInfo();
                default:
                    throw new RuntimeException(
                        "Invalid map field number: " + number);
            }
        }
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
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object o = PatchProxy.apply(null, this, RoomInfo.Builder.class, "3");
            if (o != PatchProxyResult.class) {
                return (FieldAccessorTable) o;
            }
            // The shared accessor table is initialized on first reflective use and then reused by
            // every builder.
            return HisenseKlinkMsgProto.roomInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    RoomInfo.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomInfo.Builder.class, "4")) {
                return;
            }
            // Only the repeated singers field is forced into builder mode when protobuf's
            // alwaysUseFieldBuilders flag is on; single message fields still create their builders
            // on demand.
            if (alwaysUseFieldBuilders) {
                getSingersFieldBuilder();
            }
        }

        /**
         * With no field builder and an existing value, the merge builds a new instance from a
         * copy, so the old instance is never mutated. buildPartial() is used so the merge itself
         * does no initialization check. With no existing value, the given instance is stored as
         * is.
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
                // Only this branch reports the change here; the other branch relies on the field
                // builder's own mergeFrom to notify the parent.
                onChanged();
            } else {
                evvaNixInfoOptionalBuilder_.mergeFrom(value);
            }

            return this;
        }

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
    }
}
