package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf message whose fields are all optional sub-messages. A null field means the sub-message
 * is absent, so presence is a null test, not a comparison with a default value.
 */
public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {
    public KaraokeRoomInfoOptional karaokeRoomInfo_;
    public CybeVioInfoOptional cybeVio_;
    public RoomBattleOptional battle_;
    public GamePartyOptional gameParty_;
    public LiveMultiPkOptional liveMultiPk_;
    public RoomBottomBannerOptional bottomBannerInfo_;
    public EntGameOptional entGame_;
    public CpHoneyLineOptional cpHoney_;
    public LuckyBagOptional luckyBag_;
    public IntimateBattleOptional intimate_;
    public ScreeningRoomOptional screening_;
    public ZennoRioOptional zennoRio_;
    public LiveStreamOptional liveStream_;
    public ChorusInfoOptional chorus_;
    public RoomTeamVoteInfoOptional teamVote_;
    public RoomPaiOptional pai_;
    public CeremonyInfo ceremony_;
    public ValbeTecList pickMusics_;

    /**
     * Each sub-message is held in one of two forms: a built message, or a SingleFieldBuilderV3
     * once one exists. While that builder is non-null, the merge methods here write only through
     * it and leave the plain field untouched.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<RoomOptionalInfo.Builder> implements
            RoomOptionalInfoOrBuilder {

        /**
         * A field counts as present if either form is non-null. Creating a nested builder
         * therefore marks the field present even before anything is written to it.
         */
        @Override
        public boolean hasLiveStream() {
            return liveStreamBuilder_ != null || liveStream_ != null;
        }

        @Override
        public boolean hasLuckyBag() {
            return luckyBagBuilder_ != null || luckyBag_ != null;
        }

        @Override
        public boolean hasPai() {
            return paiBuilder_ != null || pai_ != null;
        }

        @Override
        public boolean hasPickMusics() {
            return pickMusicsBuilder_ != null || pickMusics_ != null;
        }

        @Override
        public boolean hasCybeVio() {
            return cybeVioBuilder_ != null || cybeVio_ != null;
        }

        @Override
        public boolean hasScreening() {
            return screeningBuilder_ != null || screening_ != null;
        }

        @Override
        public boolean hasTeamVote() {
            return teamVoteBuilder_ != null || teamVote_ != null;
        }

        /**
         * Merges value into the current battle sub-message under protobuf merge rules: scalars set
         * in value overwrite, repeated fields append, and nested messages merge recursively.
         */
        public RoomOptionalInfo.Builder mergeBattle(RoomBattleOptional value) {
            // Hot-patch hook. PatchProxyResult.class is the sentinel for no patch; any other
            // result stands in for the whole method and is returned as is. Each method passes its
            // own string key.
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "139");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            // With no nested builder, the merge rebuilds the field. The current message is copied
            // into a fresh builder, value is merged in, and buildPartial skips the required-field
            // check, so a partly filled sub-message is still kept.
            if (battleBuilder_ == null) {
                if (battle_ != null) {
                    battle_ =
                            RoomBattleOptional.newBuilder(battle_).mergeFrom(value).buildPartial();
                } else {
                    // With nothing stored yet, value is kept by reference instead of being merged
                    // into an empty message. Built messages are immutable, so sharing the instance
                    // is enough. A null value here leaves the field absent.
                    battle_ = value;
                }
                // Notifies the parent so that a builder nested inside another message is marked
                // dirty. The nested-builder branch skips this call because SingleFieldBuilderV3
                // reports its own changes.
                onChanged();
            } else {
                // Delegates to the nested builder, so edits already made through it are kept and
                // combined with value.
                battleBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to bottomBannerInfo_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeBottomBannerInfo(RoomBottomBannerOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "115");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (bottomBannerInfoBuilder_ == null) {
                if (bottomBannerInfo_ != null) {
                    bottomBannerInfo_ =
                            RoomBottomBannerOptional.newBuilder(bottomBannerInfo_).mergeFrom(value).buildPartial();
                } else {
                    bottomBannerInfo_ = value;
                }
                onChanged();
            } else {
                bottomBannerInfoBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to ceremony_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeCeremony(CeremonyInfo value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "27");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (ceremonyBuilder_ == null) {
                if (ceremony_ != null) {
                    ceremony_ =
                            CeremonyInfo.newBuilder(ceremony_).mergeFrom(value).buildPartial();
                } else {
                    ceremony_ = value;
                }
                onChanged();
            } else {
                ceremonyBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to chorus_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeChorus(ChorusInfoOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "51");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (chorusBuilder_ == null) {
                if (chorus_ != null) {
                    chorus_ =
                            ChorusInfoOptional.newBuilder(chorus_).mergeFrom(value).buildPartial();
                } else {
                    chorus_ = value;
                }
                onChanged();
            } else {
                chorusBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to zennoRio_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeZennoRio(ZennoRioOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "67");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (zennoRioBuilder_ == null) {
                if (zennoRio_ != null) {
                    zennoRio_ =
                            ZennoRioOptional.newBuilder(zennoRio_).mergeFrom(value).buildPartial();
                } else {
                    zennoRio_ = value;
                }
                onChanged();
            } else {
                zennoRioBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to cpHoney_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeCpHoney(CpHoneyLineOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "99");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (cpHoneyBuilder_ == null) {
                if (cpHoney_ != null) {
                    cpHoney_ =
                            CpHoneyLineOptional.newBuilder(cpHoney_).mergeFrom(value).buildPartial();
                } else {
                    cpHoney_ = value;
                }
                onChanged();
            } else {
                cpHoneyBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to entGame_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeEntGame(EntGameOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "107");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (entGameBuilder_ == null) {
                if (entGame_ != null) {
                    entGame_ =
                            EntGameOptional.newBuilder(entGame_).mergeFrom(value).buildPartial();
                } else {
                    entGame_ = value;
                }
                onChanged();
            } else {
                entGameBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to gameParty_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeGameParty(GamePartyOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "131");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (gamePartyBuilder_ == null) {
                if (gameParty_ != null) {
                    gameParty_ =
                            GamePartyOptional.newBuilder(gameParty_).mergeFrom(value).buildPartial();
                } else {
                    gameParty_ = value;
                }
                onChanged();
            } else {
                gamePartyBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to intimate_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeIntimate(IntimateBattleOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "83");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (intimateBuilder_ == null) {
                if (intimate_ != null) {
                    intimate_ =
                            IntimateBattleOptional.newBuilder(intimate_).mergeFrom(value).buildPartial();
                } else {
                    intimate_ = value;
                }
                onChanged();
            } else {
                intimateBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to karaokeRoomInfo_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeKaraokeRoomInfo(KaraokeRoomInfoOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "155");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (karaokeRoomInfoBuilder_ == null) {
                if (karaokeRoomInfo_ != null) {
                    karaokeRoomInfo_ =
                            KaraokeRoomInfoOptional.newBuilder(karaokeRoomInfo_).mergeFrom(value).buildPartial();
                } else {
                    karaokeRoomInfo_ = value;
                }
                onChanged();
            } else {
                karaokeRoomInfoBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to liveMultiPk_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeLiveMultiPk(LiveMultiPkOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "123");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (liveMultiPkBuilder_ == null) {
                if (liveMultiPk_ != null) {
                    liveMultiPk_ =
                            LiveMultiPkOptional.newBuilder(liveMultiPk_).mergeFrom(value).buildPartial();
                } else {
                    liveMultiPk_ = value;
                }
                onChanged();
            } else {
                liveMultiPkBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to liveStream_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeLiveStream(LiveStreamOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "59");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (liveStreamBuilder_ == null) {
                if (liveStream_ != null) {
                    liveStream_ =
                            LiveStreamOptional.newBuilder(liveStream_).mergeFrom(value).buildPartial();
                } else {
                    liveStream_ = value;
                }
                onChanged();
            } else {
                liveStreamBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to luckyBag_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergeLuckyBag(LuckyBagOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "91");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (luckyBagBuilder_ == null) {
                if (luckyBag_ != null) {
                    luckyBag_ =
                            LuckyBagOptional.newBuilder(luckyBag_).mergeFrom(value).buildPartial();
                } else {
                    luckyBag_ = value;
                }
                onChanged();
            } else {
                luckyBagBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, applied to pai_ or its nested builder.
         */
        public RoomOptionalInfo.Builder mergePai(RoomPaiOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "35");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (paiBuilder_ == null) {
                if (pai_ != null) {
                    pai_ =
                            RoomPaiOptional.newBuilder(pai_).mergeFrom(value).buildPartial();
                } else {
                    pai_ = value;
                }
                onChanged();
            } else {
                paiBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Builder-side storage: each sub-message pairs a plain field with an optional
         * SingleFieldBuilderV3. Both start null, which reads as absent until a set or merge stores
         * something.
         */
        public ValbeTecList pickMusics_ = null;
        public SingleFieldBuilderV3<
                ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder> pickMusicsBuilder_;
        public CeremonyInfo ceremony_ = null;
        public SingleFieldBuilderV3<
                CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> ceremonyBuilder_;
        public RoomPaiOptional pai_ = null;
        public SingleFieldBuilderV3<
                RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder> paiBuilder_;
        public RoomTeamVoteInfoOptional teamVote_ = null;
        public SingleFieldBuilderV3<
                RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder> teamVoteBuilder_;
        public ChorusInfoOptional chorus_ = null;
        public SingleFieldBuilderV3<
                ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder> chorusBuilder_;
        public LiveStreamOptional liveStream_ = null;
        public SingleFieldBuilderV3<
                LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder> liveStreamBuilder_;
        public ZennoRioOptional zennoRio_ = null;
        public SingleFieldBuilderV3<
                ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder> zennoRioBuilder_;
        public ScreeningRoomOptional screening_ = null;
        public SingleFieldBuilderV3<
                ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder> screeningBuilder_;
        public IntimateBattleOptional intimate_ = null;
        public SingleFieldBuilderV3<
                IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder> intimateBuilder_;
        public LuckyBagOptional luckyBag_ = null;
        public SingleFieldBuilderV3<
                LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder> luckyBagBuilder_;
        public CpHoneyLineOptional cpHoney_ = null;
        public SingleFieldBuilderV3<
                CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder> cpHoneyBuilder_;
        public EntGameOptional entGame_ = null;
        public SingleFieldBuilderV3<
                EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder> entGameBuilder_;
        public RoomBottomBannerOptional bottomBannerInfo_ = null;
        public SingleFieldBuilderV3<
                RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder> bottomBannerInfoBuilder_;
        public LiveMultiPkOptional liveMultiPk_ = null;
        public GamePartyOptional gameParty_ = null;
        public SingleFieldBuilderV3<
                GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder> gamePartyBuilder_;
        public RoomBattleOptional battle_ = null;
        public SingleFieldBuilderV3<
                RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder> battleBuilder_;
        public CybeVioInfoOptional cybeVio_ = null;
        public SingleFieldBuilderV3<
                CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder> cybeVioBuilder_;
        public KaraokeRoomInfoOptional karaokeRoomInfo_ = null;
        public SingleFieldBuilderV3<
                KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder> karaokeRoomInfoBuilder_;

        /**
         * The accessor table is a shared static. ensureFieldAccessorsInitialized binds the
         * reflection accessors for this message and builder class on the first call only, and
         * every later call returns the same table.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object res = PatchProxy.apply(null, this, RoomOptionalInfo.Builder.class, "1");
            if (res != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) res;
            }
            return HisenseKlinkMsgProto.roomOptionalInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RoomOptionalInfo.class, RoomOptionalInfo.Builder.class);
        }

        /**
         * applyVoid returning true means a patch already ran in place of this method, so nothing
         * further is done here.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomOptionalInfo.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }
    }

}
