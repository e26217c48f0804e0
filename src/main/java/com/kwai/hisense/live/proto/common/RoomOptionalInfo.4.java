package com.kwai.hisense.live.proto.common;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Room message with eight optional sub-messages. Each field is null until assigned.
 */
public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {

    public KaraokeRoomInfoOptional karaokeRoomInfo_;

    public ZennoRioOptional zennoRio_;

    public IntimateBattleOptional intimate_;

    public LiveStreamOptional liveStream_;

    public CpHoneyLineOptional cpHoney_;

    public EntGameOptional entGame_;

    public LiveMultiPkOptional liveMultiPk_;

    public GamePartyOptional gameParty_;

    /**
     * Each of the eight sub-messages lives in one of two places. It is held in its plain field
     * until that field's SingleFieldBuilderV3 is created, and in the builder after that. All
     * getters check the builder before the plain field.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements RoomOptionalInfoOrBuilder {

        public EntGameOptional.Builder getEntGameBuilder() {
            // Every method first asks PatchProxy. Any result other than the PatchProxyResult.class
            // sentinel is cast and returned in place of the body below. The check therefore comes
            // before any field is read or changed.
            Object result = PatchProxy.apply(null, this, Builder.class, "109");
            if (result != PatchProxyResult.class) {
                return (EntGameOptional.Builder) result;
            }

            // onChanged() is called before the nested builder is handed out, because the caller
            // may edit it directly. Doing so also creates the field builder, so entGame_ is null
            // afterwards.
            onChanged();
            return getEntGameFieldBuilder().getBuilder();
        }

        @Override
        public EntGameOptionalOrBuilder getEntGameOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "110");
            if (result != PatchProxyResult.class) {
                return (EntGameOptionalOrBuilder) result;
            }

            // The builder is checked first, since once it exists entGame_ is null. A builder view
            // reflects later edits made through getEntGameBuilder(), unlike a built message.
            if (entGameBuilder_ != null) {
                return entGameBuilder_.getMessageOrBuilder();
            } else {
                // An unset field reads as the default instance, so this getter never returns null.
                return entGame_ == null ? EntGameOptional.getDefaultInstance()
                        : entGame_;
            }
        }

        public final SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder>
                getEntGameFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "111");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder>) result;
            }

            // The field builder is created lazily on first request. Later calls return the same
            // instance without reseeding.
            if (entGameBuilder_ == null) {
                // The builder is seeded with the current value, or the default instance if unset.
                // getParentForChildren() lets edits to the nested builder mark this builder as
                // changed. isClean() tells it whether this builder already counts as modified.
                entGameBuilder_ = new SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder>(
                        getEntGame(),
                        getParentForChildren(),
                        isClean());
                // The field is cleared only after getEntGame() has seeded the new builder with the
                // old value. Clearing it first would seed the builder with the default instance
                // and lose the value. From here on the builder alone holds the value, and every
                // getter reads it first.
                entGame_ = null;
            }
            return entGameBuilder_;
        }

        @Override
        public LiveMultiPkOptionalOrBuilder getLiveMultiPkOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "126");
            if (result != PatchProxyResult.class) {
                return (LiveMultiPkOptionalOrBuilder) result;
            }

            if (liveMultiPkBuilder_ != null) {
                return liveMultiPkBuilder_.getMessageOrBuilder();
            } else {
                return liveMultiPk_ == null ? LiveMultiPkOptional.getDefaultInstance()
                        : liveMultiPk_;
            }
        }

        public final SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder>
                getGamePartyFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "135");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder>) result;
            }

            // Same lazy creation as the other field builders. The value is seeded before
            // gameParty_ is cleared.
            if (gamePartyBuilder_ == null) {
                gamePartyBuilder_ = new SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder>(
                        getGameParty(),
                        getParentForChildren(),
                        isClean());
                // From here on gamePartyBuilder_ holds the value.
                gameParty_ = null;
            }
            return gamePartyBuilder_;
        }

        @Override
        public IntimateBattleOptionalOrBuilder getIntimateOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "86");
            if (result != PatchProxyResult.class) {
                return (IntimateBattleOptionalOrBuilder) result;
            }

            if (intimateBuilder_ != null) {
                return intimateBuilder_.getMessageOrBuilder();
            } else {
                return intimate_ == null ? IntimateBattleOptional.getDefaultInstance()
                        : intimate_;
            }
        }

        @Override
        public CpHoneyLineOptional getCpHoney() {
            Object result = PatchProxy.apply(null, this, Builder.class, "96");
            if (result != PatchProxyResult.class) {
                return (CpHoneyLineOptional) result;
            }

            // With no builder, the value is cpHoney_ or the default instance. With a builder,
            // getMessage() builds from its current state.
            if (cpHoneyBuilder_ == null) {
                return cpHoney_ == null ? CpHoneyLineOptional.getDefaultInstance()
                        : cpHoney_;
            } else {
                return cpHoneyBuilder_.getMessage();
            }
        }

        @Override
        public CpHoneyLineOptionalOrBuilder getCpHoneyOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "102");
            if (result != PatchProxyResult.class) {
                return (CpHoneyLineOptionalOrBuilder) result;
            }

            if (cpHoneyBuilder_ != null) {
                return cpHoneyBuilder_.getMessageOrBuilder();
            } else {
                return cpHoney_ == null ?
                        CpHoneyLineOptional.getDefaultInstance() : cpHoney_;
            }
        }

        public CpHoneyLineOptional.Builder getCpHoneyBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "101");
            if (result != PatchProxyResult.class) {
                return (CpHoneyLineOptional.Builder) result;
            }

            // Marks this builder changed before the caller can edit the nested builder.
            onChanged();
            return getCpHoneyFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>
                getCpHoneyFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "103");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>) result;
            }

            // Lazy creation. getCpHoney() is read before cpHoney_ is cleared.
            if (cpHoneyBuilder_ == null) {
                cpHoneyBuilder_ = new SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>(
                        getCpHoney(),
                        getParentForChildren(),
                        isClean());
                // From here on cpHoneyBuilder_ holds the value.
                cpHoney_ = null;
            }
            return cpHoneyBuilder_;
        }

        @Override
        public GamePartyOptional getGameParty() {
            Object result = PatchProxy.apply(null, this, Builder.class, "128");
            if (result != PatchProxyResult.class) {
                return (GamePartyOptional) result;
            }

            // The plain field is used only while no field builder exists.
            if (gamePartyBuilder_ == null) {
                return gameParty_ == null ? GamePartyOptional.getDefaultInstance()
                        : gameParty_;
            } else {
                return gamePartyBuilder_.getMessage();
            }
        }

        @Override
        public GamePartyOptionalOrBuilder getGamePartyOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "134");
            if (result != PatchProxyResult.class) {
                return (GamePartyOptionalOrBuilder) result;
            }

            if (gamePartyBuilder_ != null) {
                return gamePartyBuilder_.getMessageOrBuilder();
            } else {
                return gameParty_ == null ? GamePartyOptional.getDefaultInstance()
                        : gameParty_;
            }
        }

        public GamePartyOptional.Builder getGamePartyBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "133");
            if (result != PatchProxyResult.class) {
                return (GamePartyOptional.Builder) result;
            }

            // Marks this builder changed before the caller can edit the nested builder.
            onChanged();
            return getGamePartyFieldBuilder().getBuilder();
        }

        @Override
        public ZennoRioOptionalOrBuilder getZennoRioOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "70");
            if (result != PatchProxyResult.class) {
                return (ZennoRioOptionalOrBuilder) result;
            }

            if (zennoRioBuilder_ != null) {
                return zennoRioBuilder_.getMessageOrBuilder();
            } else {
                return zennoRio_ == null ?
                        ZennoRioOptional.getDefaultInstance() : zennoRio_;
            }
        }

        @Override
        public LiveStreamOptional getLiveStream() {
            Object result = PatchProxy.apply(null, this, Builder.class, "56");
            if (result != PatchProxyResult.class) {
                return (LiveStreamOptional) result;
            }

            // The plain field is used only while no field builder exists. Unset reads as the
            // default instance.
            if (liveStreamBuilder_ == null) {
                return liveStream_ == null ? LiveStreamOptional.getDefaultInstance()
                        : liveStream_;
            } else {
                return liveStreamBuilder_.getMessage();
            }
        }

        @Override
        public LiveStreamOptionalOrBuilder getLiveStreamOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "62");
            if (result != PatchProxyResult.class) {
                return (LiveStreamOptionalOrBuilder) result;
            }

            if (liveStreamBuilder_ != null) {
                return liveStreamBuilder_.getMessageOrBuilder();
            } else {
                return liveStream_ == null ? LiveStreamOptional.getDefaultInstance()
                        : liveStream_;
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            // This method has no PatchProxy check. It always returns the same static descriptor.
            return HisenseKlinkMsgProto.roomOptionalInfoDescriptor;
        }

        public LiveMultiPkOptional.Builder getLiveMultiPkBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "125");
            if (result != PatchProxyResult.class) {
                return (LiveMultiPkOptional.Builder) result;
            }

            // Marks this builder changed before the caller can edit the nested builder.
            onChanged();
            return getLiveMultiPkFieldBuilder().getBuilder();
        }

        @Override
        public LiveMultiPkOptional getLiveMultiPk() {
            Object result = PatchProxy.apply(null, this, Builder.class, "120");
            if (result != PatchProxyResult.class) {
                return (LiveMultiPkOptional) result;
            }

            if (liveMultiPkBuilder_ == null) {
                return liveMultiPk_ == null ? LiveMultiPkOptional.getDefaultInstance()
                        : liveMultiPk_;
            } else {
                return liveMultiPkBuilder_.getMessage();
            }
        }

        public final SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder>
                getLiveMultiPkFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "127");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder>) result;
            }

            // Lazy creation. getLiveMultiPk() is read before liveMultiPk_ is cleared.
            if (liveMultiPkBuilder_ == null) {
                liveMultiPkBuilder_ = new SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder>(
                        getLiveMultiPk(),
                        getParentForChildren(),
                        isClean());
                // From here on liveMultiPkBuilder_ holds the value.
                liveMultiPk_ = null;
            }
            return liveMultiPkBuilder_;
        }

        public IntimateBattleOptional.Builder getIntimateBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "85");
            if (result != PatchProxyResult.class) {
                return (IntimateBattleOptional.Builder) result;
            }

            // Marks this builder changed before the caller can edit the nested builder.
            onChanged();
            return getIntimateFieldBuilder().getBuilder();
        }

        public LiveStreamOptional.Builder getLiveStreamBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (LiveStreamOptional.Builder) result;
            }

            // Marks this builder changed before the caller can edit the nested builder.
            onChanged();
            return getLiveStreamFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder>
                getLiveStreamFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "63");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder>) result;
            }

            // Lazy creation. getLiveStream() is read before liveStream_ is cleared.
            if (liveStreamBuilder_ == null) {
                liveStreamBuilder_ = new SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder>(
                        getLiveStream(),
                        getParentForChildren(),
                        isClean());
                // From here on liveStreamBuilder_ holds the value.
                liveStream_ = null;
            }
            return liveStreamBuilder_;
        }

        public KaraokeRoomInfoOptional.Builder getKaraokeRoomInfoBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "157");
            if (result != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) result;
            }

            // Marks this builder changed before the caller can edit the nested builder.
            onChanged();
            return getKaraokeRoomInfoFieldBuilder().getBuilder();
        }

        @Override
        public KaraokeRoomInfoOptionalOrBuilder getKaraokeRoomInfoOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "158");
            if (result != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptionalOrBuilder) result;
            }

            if (karaokeRoomInfoBuilder_ != null) {
                return karaokeRoomInfoBuilder_.getMessageOrBuilder();
            } else {
                return karaokeRoomInfo_ == null ? KaraokeRoomInfoOptional.getDefaultInstance()
                        : karaokeRoomInfo_;
            }
        }

        public final SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder>
                getKaraokeRoomInfoFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "159");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder>) result;
            }

            // Lazy creation. getKaraokeRoomInfo() is read before karaokeRoomInfo_ is cleared.
            if (karaokeRoomInfoBuilder_ == null) {
                karaokeRoomInfoBuilder_ = new SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder>(
                        getKaraokeRoomInfo(),
                        getParentForChildren(),
                        isClean());
                // From here on karaokeRoomInfoBuilder_ holds the value.
                karaokeRoomInfo_ = null;
            }
            return karaokeRoomInfoBuilder_;
        }

        @Override
        public KaraokeRoomInfoOptional getKaraokeRoomInfo() {
            Object result = PatchProxy.apply(null, this, Builder.class, "152");
            if (result != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional) result;
            }

            // The plain field is used only while no field builder exists. Unset reads as the
            // default instance.
            if (karaokeRoomInfoBuilder_ == null) {
                return karaokeRoomInfo_ == null ? KaraokeRoomInfoOptional.getDefaultInstance()
                        : karaokeRoomInfo_;
            } else {
                return karaokeRoomInfoBuilder_.getMessage();
            }
        }

        public final SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder>
                getIntimateFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "87");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder>) result;
            }

            // Lazy creation. getIntimate() is read before intimate_ is cleared.
            if (intimateBuilder_ == null) {
                intimateBuilder_ = new SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder>(
                        getIntimate(),
                        getParentForChildren(),
                        isClean());
                // From here on intimateBuilder_ holds the value.
                intimate_ = null;
            }
            return intimateBuilder_;
        }

        @Override
        public IntimateBattleOptional getIntimate() {
            Object result = PatchProxy.apply(null, this, Builder.class, "80");
            if (result != PatchProxyResult.class) {
                return (IntimateBattleOptional) result;
            }

            if (intimateBuilder_ == null) {
                return intimate_ == null ? IntimateBattleOptional.getDefaultInstance()
                        : intimate_;
            } else {
                return intimateBuilder_.getMessage();
            }
        }

        @Override
        public EntGameOptional getEntGame() {
            Object result = PatchProxy.apply(null, this, Builder.class, "104");
            if (result != PatchProxyResult.class) {
                return (EntGameOptional) result;
            }

            // The plain field is used only while no field builder exists. Unset reads as the
            // default instance.
            if (entGameBuilder_ == null) {
                return entGame_ == null ? EntGameOptional.getDefaultInstance()
                        : entGame_;
            } else {
                return entGameBuilder_.getMessage();
            }
        }

        /**
         * Field builders stay null until the matching get...FieldBuilder() creates them. A
         * non-null builder takes precedence over the plain field of the same name.
         */
        public SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder> liveStreamBuilder_;

        public SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder> intimateBuilder_;

        public SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder> cpHoneyBuilder_;

        public SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder> entGameBuilder_;

        public SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder> gamePartyBuilder_;

        public SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder> liveMultiPkBuilder_;

        public SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder> zennoRioBuilder_;

        public SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder> karaokeRoomInfoBuilder_;

        /**
         * These are the plain values. Null means unset and reads as the default instance. Each is
         * set back to null when its field builder is created.
         */
        public LiveStreamOptional liveStream_ = null;

        public ZennoRioOptional zennoRio_ = null;

        public IntimateBattleOptional intimate_ = null;

        public CpHoneyLineOptional cpHoney_ = null;

        public EntGameOptional entGame_ = null;

        public LiveMultiPkOptional liveMultiPk_ = null;

        public GamePartyOptional gameParty_ = null;

        public KaraokeRoomInfoOptional karaokeRoomInfo_ = null;
    }
}
