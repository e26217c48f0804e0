package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.WireFormat;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Immutable protobuf message for a room. Each bit in bitField0_ and bitField1_ records that a
 * repeated field is owned by the builder that made it, so these fields are only meaningful while
 * building.
 */
public final class RoomInfo extends GeneratedMessageV3 implements RoomInfoOrBuilder {
    public int bitField0_;
    public int bitField1_;
    /**
     * Each volatile Object string field holds either a String or a ByteString; protobuf converts
     * between the two lazily when the field is first read.
     */
    public volatile Object roomId_;
    public List<ProtoBriefUser> singers_;
    public volatile Object roomTitle_;
    public volatile Object roomSummary_;
    public List<Long> presentUserIds_;
    public volatile Object todayTopSenderAvatar_;
    public volatile Object weekTopSenderAvatar_;
    public LazyStringList recentUserAvatars_;
    public volatile Object pushStreamUrl_;
    public List<Long> adminIds_;
    public volatile Object roomWelcomeText_;
    public volatile Object playModeBackground_;
    public List<Long> pseudoSingerIds_;
    public RoomVoteInfo voteInfo_;
    public SingingInfo singing_;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomInfoOrBuilder {
        public int bitField0_;
        public int bitField1_;
        /**
         * These start as "" and empty lists so unset fields read as proto3 defaults rather than
         * null.
         */
        public Object roomId_ = "";
        public List<ProtoBriefUser> singers_ = Collections.emptyList();
        public Object roomTitle_ = "";
        public Object roomSummary_ = "";
        public List<Long> presentUserIds_ = Collections.emptyList();
        public Object todayTopSenderAvatar_ = "";
        public Object weekTopSenderAvatar_ = "";
        public LazyStringList recentUserAvatars_ = LazyStringArrayList.EMPTY;
        public Object pushStreamUrl_ = "";
        public List<Long> adminIds_ = Collections.emptyList();
        public Object roomWelcomeText_ = "";
        public RoomVoteInfo voteInfo_ = null;
        public Object playModeBackground_ = "";
        public List<Long> pseudoSingerIds_ = Collections.emptyList();
        public RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singersBuilder_;
        public SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
        public SingingInfo singing_ = null;
        public SingleFieldBuilderV3<RoomVoteInfo, RoomVoteInfo.Builder, RoomVoteInfoOrBuilder> voteInfoBuilder_;

        public Builder setSinging(SingingInfo.Builder builder) {
            Object racers;
            // A result other than the PatchProxyResult.class sentinel replaces the whole method
            // body; only the sentinel lets the code below run.
            racers = PatchProxy.applyOneRefs(builder, this, Builder.class, "55");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder = this.singingBuilder_;
            // With no field builder the built message is stored directly and the parent is
            // notified here. Otherwise setMessage goes through the builder, which does its own
            // notification, so any nested builder already handed out stays in step.
            if (singingBuilder == null) {
                this.singing_ = builder.build();
                onChanged();
                return this;
            } else {
                singingBuilder.setMessage(builder.build());
                return this;
            }
        }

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

        public Builder addSingers(int n, ProtoBriefUser protoBriefUser) {
            Object racers;
            // Here isSupport is checked before applyTwoRefs; when it is false the normal path runs
            // without asking for a replacement.
            if (PatchProxy.isSupport(Builder.class) && (racers = PatchProxy.applyTwoRefs(n, protoBriefUser, this, Builder.class, "38")) != PatchProxyResult.class) {
                return (Builder) racers;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.singersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // A null element is rejected with NullPointerException before the list is touched.
                // n must be in 0..size or List.add throws IndexOutOfBoundsException.
                Objects.requireNonNull(protoBriefUser);
                ensureSingersIsMutable();
                this.singers_.add(n, protoBriefUser);
                onChanged();
                return this;
            }
            repeatedFieldBuilderV3.addMessage(n, protoBriefUser);
            return this;
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object racers;
            racers = PatchProxy.applyOneRefs(message, this, Builder.class, "15");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            // A RoomInfo takes the typed field-by-field merge below; any other Message type goes
            // through the generic reflective merge in the superclass.
            if (message instanceof RoomInfo) return mergeFrom((RoomInfo) message);
            super.mergeFrom(message);
            return this;
        }

        @Override
        public Builder clone() {
            Object racers;
            racers = PatchProxy.apply(null, this, Builder.class, "9");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            return super.clone();
        }

        public Builder setSingers(int n, ProtoBriefUser.Builder builder) {
            Object racers;
            if (PatchProxy.isSupport(Builder.class) && (racers = PatchProxy.applyTwoRefs(n, builder, this, Builder.class, "36")) != PatchProxyResult.class) {
                return (Builder) racers;
            }
            RepeatedFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> repeatedFieldBuilderV3 = this.singersBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureSingersIsMutable();
                // n must be in 0..size-1; set replaces and never grows the list.
                this.singers_.set(n, builder.build());
                onChanged();
                return this;
            }
            repeatedFieldBuilderV3.setMessage(n, builder.build());
            return this;
        }

        public Builder mergeFrom(RoomInfo room) {
            Object racers;
            racers = PatchProxy.applyOneRefs(room, this, Builder.class, "16");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (room == RoomInfo.getDefaultInstance()) return this;
            // Proto3 merge rule: a scalar or string is copied only when it differs from its
            // default. A merge can never reset a field to "", 0 or false; for example a room with
            // screenOpen false leaves a true value here unchanged.
            if (!room.getRoomId().isEmpty()) {
                this.roomId_ = room.roomId_;
                onChanged();
            }
            if (room.hasOwner()) {
                // Message fields are merged recursively rather than replaced.
                mergeOwner(room.getOwner());
            }
            if (this.singersBuilder_ == null) {
                if (!room.singers_.isEmpty()) {
                    // If this list is empty, the source's immutable list is adopted as is and not
                    // copied. The list is now shared with room, so mutation must go through
                    // ensureSingersIsMutable first.
                    if (this.singers_.isEmpty()) {
                        this.singers_ = room.singers_;
                        // -5 is ~0x4, which clears bit 2: this builder no longer owns the singers
                        // list.
                        this.bitField0_ &= -5;
                    } else {
                        ensureSingersIsMutable();
                        this.singers_.addAll(room.singers_);
                    }
                    onChanged();
                }
            } else if (!room.singers_.isEmpty()) {
                // An empty field builder is dropped so the source list can be adopted without
                // copying. The builder is rebuilt only when RoomInfo.access$4900() returns true;
                // otherwise the plain list stays in use.
                if (this.singersBuilder_.isEmpty()) {
                    this.singersBuilder_.dispose();
                    this.singersBuilder_ = null;
                    this.singers_ = room.singers_;
                    this.bitField0_ &= -5;
                    this.singersBuilder_ = RoomInfo.access$4900() ? this.getSingersFieldBuilder() : null;
                } else {
                    // A non-empty field builder keeps its existing entries and nested builders,
                    // and the source messages are appended after them.
                    this.singersBuilder_.addAllMessages(room.singers_);
                }
            }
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
            // Repeated fields are appended, not replaced, so merging the same room twice
            // duplicates its ids.
            if (!room.presentUserIds_.isEmpty()) {
                if (this.presentUserIds_.isEmpty()) {
                    this.presentUserIds_ = room.presentUserIds_;
                    // -2049 is ~0x800, which clears bit 11, the owned flag for presentUserIds_.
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
            if (!room.recentUserAvatars_.isEmpty()) {
                if (this.recentUserAvatars_.isEmpty()) {
                    this.recentUserAvatars_ = room.recentUserAvatars_;
                    // -16385 is ~0x4000, which clears bit 14, the owned flag for
                    // recentUserAvatars_.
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
            // Map merge: entries from room are put into this map, so a key present in both ends up
            // with room's value.
            this.internalGetMutableActivityInfo().mergeFrom(room.internalGetActivityInfo());
            if (room.hasLevelInfo()) {
                mergeLevelInfo(room.getLevelInfo());
            }
            if (room.getSoundQualityMode() != 0) {
                setSoundQualityMode(room.getSoundQualityMode());
            }
            if (!room.adminIds_.isEmpty()) {
                if (this.adminIds_.isEmpty()) {
                    this.adminIds_ = room.adminIds_;
                    // -1048577 is ~0x100000, which clears bit 20, the owned flag for adminIds_.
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
            if (!room.pseudoSingerIds_.isEmpty()) {
                if (this.pseudoSingerIds_.isEmpty()) {
                    this.pseudoSingerIds_ = room.pseudoSingerIds_;
                    // This flag lives in bitField1_: -1025 is ~0x400, which clears bit 10 there,
                    // the owned flag for pseudoSingerIds_.
                    this.bitField1_ &= -1025;
                } else {
                    this.ensurePseudoSingerIdsIsMutable();
                    this.pseudoSingerIds_.addAll(room.pseudoSingerIds_);
                }
                this.onChanged();
            }
            this.mergeUnknownFields(room.unknownFields);
            // Called even when only unknown fields came in, so parents always see the merge.
            this.onChanged();
            return this;
        }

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

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object racers;
            racers = PatchProxy.applyTwoRefs(input, extensionRegistryLite, this, Builder.class, "17");
            if (racers != PatchProxyResult.class) return (Builder) racers;
            RoomInfo parsePartialFrom = null;
            try {
                RoomInfo room;
                try {
                    // On success parsePartialFrom stays null, so the finally block does nothing
                    // more.
                    room = (RoomInfo) RoomInfo.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsePartialFrom = (RoomInfo) e.getUnfinishedMessage();
                    // The partial message is kept before rethrowing. The caller gets the
                    // underlying IOException when there is one, and the finally block still merges
                    // what was read.
                    throw e.unwrapIOException();
                }
                // The parse result is checked for null before it is merged.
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

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            // Nested field builders are created eagerly only when the runtime asks for it;
            // otherwise they are made on first use.
            this.maybeForceBuilderInitialization();
        }

        @Override
        public final boolean isInitialized() {
            // This message has no required fields, so build() never fails on a missing field.
            return true;
        }
    }

    // Default entry of the activity info map.
    public static final class ActivityInfoEntryDefaults {
        /**
         * The int32 key defaults to 0 and the value defaults to RoomActivityInfo's default
         * instance. The descriptor must match the activityInfo map's entry type, or parsing and
         * writing the map will not line up.
         */
        public static final MapEntry<Integer, RoomActivityInfo> activityInfoEntry = MapEntry.newDefaultInstance(HisenseKlinkMsgProto.roomInfoActivityInfoEntryDescriptor, WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, RoomActivityInfo.getDefaultInstance());
    }
}
