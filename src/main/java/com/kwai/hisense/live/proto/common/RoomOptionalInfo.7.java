package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Message that carries one optional sub-message per room feature (karaoke, pick room, battle, game
 * party, and so on). Each field is its own message type, so the blocks are independent of each
 * other.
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

    // Every accessor first offers the call to a Robust hot patch; PatchProxyResult.class means none handled it.
    public static final class Builder extends GeneratedMessageV3.Builder<RoomOptionalInfo.Builder> implements RoomOptionalInfoOrBuilder {
        /**
         * From here on, each sub-message is held in one of two ways: as a plain value field, or
         * through a SingleFieldBuilderV3 once a nested builder exists. Every method below checks
         * the builder first and touches the plain field only when the builder is null, so the two
         * never hold diverging copies.
         */
        public ValbeTecList pickMusics_ = null;
        public SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder> pickMusicsBuilder_;
        public CeremonyInfo ceremony_ = null;
        public SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> ceremonyBuilder_;
        public RoomPaiOptional pai_ = null;
        public RoomTeamVoteInfoOptional teamVote_ = null;
        public SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder> teamVoteBuilder_;
        public ChorusInfoOptional chorus_ = null;
        public SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder> chorusBuilder_;
        public LiveStreamOptional liveStream_ = null;
        public SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder> liveStreamBuilder_;
        public ZennoRioOptional zennoRio_ = null;
        public SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder> zennoRioBuilder_;
        public ScreeningRoomOptional screening_ = null;
        public SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder> screeningBuilder_;
        public IntimateBattleOptional intimate_ = null;
        public SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder> intimateBuilder_;
        public LuckyBagOptional luckyBag_ = null;
        public SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder> luckyBagBuilder_;
        public CpHoneyLineOptional cpHoney_ = null;
        public SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder> cpHoneyBuilder_;
        public EntGameOptional entGame_ = null;
        public SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder> entGameBuilder_;
        public RoomBottomBannerOptional bottomBannerInfo_ = null;
        public SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder> bottomBannerInfoBuilder_;
        public LiveMultiPkOptional liveMultiPk_ = null;
        public SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder> liveMultiPkBuilder_;
        public GamePartyOptional gameParty_ = null;
        public SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder> gamePartyBuilder_;
        public RoomBattleOptional battle_ = null;
        public SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder> battleBuilder_;
        public CybeVioInfoOptional cybeVio_ = null;
        public SingleFieldBuilderV3<CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder> cybeVioBuilder_;
        public KaraokeRoomInfoOptional karaokeRoomInfo_ = null;
        public SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder> karaokeRoomInfoBuilder_;

        /**
         * Merges value into the current pick-music list field by field, instead of replacing the
         * list the way setPickMusics does.
         */
        public RoomOptionalInfo.Builder mergePickMusics(ValbeTecList value) {
            // When a patch handles the call, none of the code below runs, including the merge and
            // the onChanged notification.
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                // Without a nested builder, the merge is done on the plain field. With one, the
                // builder already owns the value, and writing the plain field would be ignored.
                if (this.pickMusicsBuilder_ == null) {
                    if (this.pickMusics_ != null) {
                        // Messages are immutable, so the merge builds a new instance from the old
                        // value plus value. buildPartial returns it without the required-field
                        // check that build would apply.
                        this.pickMusics_ = ValbeTecList.newBuilder(this.pickMusics_).mergeFrom(value).buildPartial();
                    } else {
                        // Nothing to merge into yet, so value is stored by reference as it is.
                        this.pickMusics_ = value;
                    }
                    // Tells any enclosing builder that this one changed. It is needed only on the
                    // plain-field path, because the nested builder reports its own changes.
                    this.onChanged();
                } else {
                    // Merging through the nested builder keeps views already handed out by it in
                    // step with the new contents.
                    this.pickMusicsBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Same merge rule as mergePickMusics: the fields of value are merged into an existing
         * screening block, or value is stored when none is set.
         */
        public RoomOptionalInfo.Builder mergeScreening(ScreeningRoomOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "75");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                // Plain-field path, taken only while no nested screening builder exists.
                if (this.screeningBuilder_ == null) {
                    if (this.screening_ != null) {
                        this.screening_ = ScreeningRoomOptional.newBuilder(this.screening_).mergeFrom(value).buildPartial();
                    } else {
                        this.screening_ = value;
                    }

                    this.onChanged();
                } else {
                    this.screeningBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Merges into the pick-room block under the same two-path rule as the other merge methods.
         */
        public RoomOptionalInfo.Builder mergeCybeVio(CybeVioInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "147");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                // The plain field is written only when the nested builder is null.
                if (this.cybeVioBuilder_ == null) {
                    if (this.cybeVio_ != null) {
                        this.cybeVio_ = CybeVioInfoOptional.newBuilder(this.cybeVio_).mergeFrom(value).buildPartial();
                    } else {
                        this.cybeVio_ = value;
                    }

                    this.onChanged();
                } else {
                    this.cybeVioBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Merges into the team-vote block under the same two-path rule as the other merge methods.
         */
        public RoomOptionalInfo.Builder mergeTeamVote(RoomTeamVoteInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                // The plain field is written only when the nested builder is null.
                if (this.teamVoteBuilder_ == null) {
                    if (this.teamVote_ != null) {
                        this.teamVote_ = RoomTeamVoteInfoOptional.newBuilder(this.teamVote_).mergeFrom(value).buildPartial();
                    } else {
                        this.teamVote_ = value;
                    }

                    this.onChanged();
                } else {
                    this.teamVoteBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Replaces the whole pick-music list. Unlike mergePickMusics, no fields of the old value
         * survive.
         */
        public RoomOptionalInfo.Builder setPickMusics(ValbeTecList value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.pickMusicsBuilder_ == null) {
                    // The null check guards only the plain-field path. On the builder path, value
                    // goes to setMessage as it is.
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.pickMusics_ = value;
                    this.onChanged();
                } else {
                    // Goes through the nested builder so that it stays the single owner of the
                    // value.
                    this.pickMusicsBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the ceremony block outright, under the same null rule as setPickMusics.
         */
        public RoomOptionalInfo.Builder setCeremony(CeremonyInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.ceremonyBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ceremony_ = value;
                    this.onChanged();
                } else {
                    this.ceremonyBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the pai block outright, with the null check only on the plain-field path.
         */
        public RoomOptionalInfo.Builder setPai(RoomPaiOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "33");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.paiBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.pai_ = value;
                    this.onChanged();
                } else {
                    this.paiBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the chorus block outright. Merging is not offered by this method.
         */
        public RoomOptionalInfo.Builder setChorus(ChorusInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "49");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.chorusBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.chorus_ = value;
                    this.onChanged();
                } else {
                    this.chorusBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the live-stream block. A null value fails here only while no nested builder
         * exists.
         */
        public RoomOptionalInfo.Builder setLiveStream(LiveStreamOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "57");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.liveStreamBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.liveStream_ = value;
                    this.onChanged();
                } else {
                    this.liveStreamBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the cloud-game block under the same two-path rule as the other setters.
         */
        public RoomOptionalInfo.Builder setZennoRio(ZennoRioOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "65");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.zennoRioBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.zennoRio_ = value;
                    this.onChanged();
                } else {
                    this.zennoRioBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the intimate-battle block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setIntimate(IntimateBattleOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "81");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.intimateBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.intimate_ = value;
                    this.onChanged();
                } else {
                    this.intimateBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the lucky-bag block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setLuckyBag(LuckyBagOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "89");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.luckyBagBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.luckyBag_ = value;
                    this.onChanged();
                } else {
                    this.luckyBagBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the cp-honey block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setCpHoney(CpHoneyLineOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "97");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.cpHoneyBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.cpHoney_ = value;
                    this.onChanged();
                } else {
                    this.cpHoneyBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the ent-game block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setEntGame(EntGameOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "105");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.entGameBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.entGame_ = value;
                    this.onChanged();
                } else {
                    this.entGameBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the bottom-banner block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setBottomBannerInfo(RoomBottomBannerOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "113");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.bottomBannerInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.bottomBannerInfo_ = value;
                    this.onChanged();
                } else {
                    this.bottomBannerInfoBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the multi-pk block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setLiveMultiPk(LiveMultiPkOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "121");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.liveMultiPkBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.liveMultiPk_ = value;
                    this.onChanged();
                } else {
                    this.liveMultiPkBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the game-party block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setGameParty(GamePartyOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "129");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.gamePartyBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.gameParty_ = value;
                    this.onChanged();
                } else {
                    this.gamePartyBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the battle block under the same two-path rule.
         */
        public RoomOptionalInfo.Builder setBattle(RoomBattleOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "137");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.battleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.battle_ = value;
                    this.onChanged();
                } else {
                    this.battleBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the pick-room block. Use mergeCybeVio instead to keep fields already set.
         */
        public RoomOptionalInfo.Builder setCybeVio(CybeVioInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "145");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.cybeVioBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.cybeVio_ = value;
                    this.onChanged();
                } else {
                    this.cybeVioBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces the karaoke-room block under the same two-path rule. onChanged fires only on
         * the plain-field path.
         */
        public RoomOptionalInfo.Builder setKaraokeRoomInfo(KaraokeRoomInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "153");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.karaokeRoomInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.karaokeRoomInfo_ = value;
                    this.onChanged();
                } else {
                    this.karaokeRoomInfoBuilder_.setMessage(value);
                }

                return this;
            }
        }
    }
}
