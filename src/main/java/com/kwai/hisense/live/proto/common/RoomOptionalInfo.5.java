package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 房间可选数据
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
  public ChorusInfoOptional chorus_;
  public RoomTeamVoteInfoOptional teamVote_;
  public RoomPaiOptional pai_;
  public CeremonyInfo ceremony_;
  public ValbeTecList pickMusics_;

  /**
   * Each optional sub-message is held either as a plain message field or through a lazily created
   * SingleFieldBuilderV3, never both. Once the field builder exists it holds the value and the
   * plain field stays null. Every method first gives an installed Robust patch the chance to
   * supply its result. Only the PatchProxyResult.class sentinel falls through to the code below.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements RoomOptionalInfoOrBuilder {

    /**
     * Null here means either not set or already handed over to pickMusicsBuilder_. The getters
     * check the builder first, so both cases read correctly.
     */
    public ValbeTecList pickMusics_ = null;
    public SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder>
        pickMusicsBuilder_;

    @Override
    public ValbeTecList getPickMusics() {
      // A patched result is returned as is and skips the lookup below, so it must already be a
      // ValbeTecList.
      Object o = PatchProxy.apply(null, this, Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (ValbeTecList) o;
      }
      if (pickMusicsBuilder_ == null) {
        // This never returns null. An absent field yields the shared default instance, so this
        // result cannot tell set from unset.
        return pickMusics_ == null ? ValbeTecList.getDefaultInstance() : pickMusics_;
      } else {
        return pickMusicsBuilder_.getMessage();
      }
    }

    /**
     * Handing out a mutable builder switches this field to builder storage for good.
     */
    public ValbeTecList.Builder getPickMusicsBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (ValbeTecList.Builder) o;
      }
      // The parent is marked changed before the builder is returned, because the caller is
      // expected to edit through it.
      onChanged();
      return getPickMusicsFieldBuilder().getBuilder();
    }

    @Override
    public ValbeTecListOrBuilder getPickMusicsOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (ValbeTecListOrBuilder) o;
      }
      if (pickMusicsBuilder_ != null) {
        // This returns the live child builder rather than a built copy, so the view follows later
        // edits without a build step.
        return pickMusicsBuilder_.getMessageOrBuilder();
      } else {
        return pickMusics_ == null ?
            ValbeTecList.getDefaultInstance() : pickMusics_;
      }
    }

    public final SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder> getPickMusicsFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "23");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder>) o;
      }
      // The field builder is created only once and later calls reuse it. Its parent link and clean
      // flag come from this builder, so child edits are reported back here.
      if (pickMusicsBuilder_ == null) {
        // getPickMusics() is evaluated before pickMusics_ is cleared, so the new builder starts
        // from the current value. Clearing first would seed it with the default instance and lose
        // the set value.
        pickMusicsBuilder_ = new SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder>(
            getPickMusics(),
            getParentForChildren(),
            isClean());
        // After this the field builder is the only holder of the value, so a write to pickMusics_
        // would be shadowed by every getter.
        pickMusics_ = null;
      }
      return pickMusicsBuilder_;
    }

    public CeremonyInfo ceremony_ = null;
    public SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> ceremonyBuilder_;
    @Override
    public boolean hasCeremony() {
      // This is true as soon as a field builder exists, even if nothing was set through it. Asking
      // for a ceremony sub-builder therefore makes the field count as present.
      return ceremonyBuilder_ != null || ceremony_ != null;
    }

    public RoomPaiOptional pai_ = null;
    public SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder>
        paiBuilder_;

    @Override
    public RoomPaiOptional getPai() {
      Object o = PatchProxy.apply(null, this, Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (RoomPaiOptional) o;
      }
      if (paiBuilder_ == null) {
        // This follows the same rule as getPickMusics: the builder wins, and an absent value reads
        // as the default instance, never null.
        return pai_ == null ? RoomPaiOptional.getDefaultInstance() : pai_;
      } else {
        return paiBuilder_.getMessage();
      }
    }

    public RoomPaiOptional.Builder getPaiBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (RoomPaiOptional.Builder) o;
      }
      // The parent is flagged before the switch to builder storage, since the returned builder may
      // be edited at any time afterwards.
      onChanged();
      return getPaiFieldBuilder().getBuilder();
    }

    @Override
    public RoomPaiOptionalOrBuilder getPaiOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (RoomPaiOptionalOrBuilder) o;
      }
      if (paiBuilder_ != null) {
        return paiBuilder_.getMessageOrBuilder();
      } else {
        return pai_ == null ?
            RoomPaiOptional.getDefaultInstance() : pai_;
      }
    }

    public final SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder> getPaiFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "39");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder>) o;
      }
      if (paiBuilder_ == null) {
        // The current value must be read before pai_ is nulled below. Otherwise the builder would
        // start from the default instance.
        paiBuilder_ = new SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder>(
            getPai(),
            getParentForChildren(),
            isClean());
        pai_ = null;
      }
      return paiBuilder_;
    }

    public RoomTeamVoteInfoOptional teamVote_ = null;
    public SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder>
        teamVoteBuilder_;

    @Override
    public RoomTeamVoteInfoOptional getTeamVote() {
      Object o = PatchProxy.apply(null, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (RoomTeamVoteInfoOptional) o;
      }
      if (teamVoteBuilder_ == null) {
        // A missing team vote reads as RoomTeamVoteInfoOptional.getDefaultInstance(), so callers
        // need no null check.
        return teamVote_ == null ? RoomTeamVoteInfoOptional.getDefaultInstance() : teamVote_;
      } else {
        return teamVoteBuilder_.getMessage();
      }
    }

    public RoomTeamVoteInfoOptional.Builder getTeamVoteBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "45");
      if (o != PatchProxyResult.class) {
        return (RoomTeamVoteInfoOptional.Builder) o;
      }
      onChanged();
      return getTeamVoteFieldBuilder().getBuilder();
    }

    @Override
    public RoomTeamVoteInfoOptionalOrBuilder getTeamVoteOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "46");
      if (o != PatchProxyResult.class) {
        return (RoomTeamVoteInfoOptionalOrBuilder) o;
      }
      if (teamVoteBuilder_ != null) {
        return teamVoteBuilder_.getMessageOrBuilder();
      } else {
        return teamVote_ == null ?
            RoomTeamVoteInfoOptional.getDefaultInstance() : teamVote_;
      }
    }

    public final SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder> getTeamVoteFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "47");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder>) o;
      }
      if (teamVoteBuilder_ == null) {
        teamVoteBuilder_ = new SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder>(
            getTeamVote(),
            getParentForChildren(),
            isClean());
        // From this point teamVoteBuilder_ alone carries the value.
        teamVote_ = null;
      }
      return teamVoteBuilder_;
    }

    public ChorusInfoOptional chorus_ = null;
    public SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder>
        chorusBuilder_;

    @Override
    public boolean hasChorus() {
      // Presence counts either holder. A chorus field builder that was created but never filled
      // still reports true.
      return chorusBuilder_ != null || chorus_ != null;
    }

    public ZennoRioOptional zennoRio_ = null;
    public SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder>
        zennoRioBuilder_;
    @Override
    public boolean hasZennoRio() {
      // This is true whenever either the field builder or the plain value exists, not only when
      // data was set.
      return zennoRioBuilder_ != null || zennoRio_ != null;
    }

    public ScreeningRoomOptional screening_ = null;
    public SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder>
        screeningBuilder_;

    @Override
    public ScreeningRoomOptional getScreening() {
      Object o = PatchProxy.apply(null, this, Builder.class, "72");
      if (o != PatchProxyResult.class) {
        return (ScreeningRoomOptional) o;
      }
      if (screeningBuilder_ == null) {
        // The builder takes precedence over the plain field once it has been created.
        return screening_ == null ? ScreeningRoomOptional.getDefaultInstance() : screening_;
      } else {
        return screeningBuilder_.getMessage();
      }
    }

    public ScreeningRoomOptional.Builder getScreeningBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "77");
      if (o != PatchProxyResult.class) {
        return (ScreeningRoomOptional.Builder) o;
      }
      onChanged();
      return getScreeningFieldBuilder().getBuilder();
    }

    @Override
    public ScreeningRoomOptionalOrBuilder getScreeningOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "78");
      if (o != PatchProxyResult.class) {
        return (ScreeningRoomOptionalOrBuilder) o;
      }
      if (screeningBuilder_ != null) {
        return screeningBuilder_.getMessageOrBuilder();
      } else {
        return screening_ == null ?
            ScreeningRoomOptional.getDefaultInstance() : screening_;
      }
    }

    public final SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder> getScreeningFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "79");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder>) o;
      }
      // The builder is created lazily and only once. Repeated calls return the same instance, so
      // edits through earlier builders are kept.
      if (screeningBuilder_ == null) {
        screeningBuilder_ = new SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder>(
            getScreening(),
            getParentForChildren(),
            isClean());
        screening_ = null;
      }
      return screeningBuilder_;
    }

    public IntimateBattleOptional intimate_ = null;
    public SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder>
        intimateBuilder_;
    @Override
    public boolean hasIntimate() {
      // Presence counts the field builder even when nothing was set through it.
      return intimateBuilder_ != null || intimate_ != null;
    }

    public LuckyBagOptional luckyBag_ = null;
    public SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder>
        luckyBagBuilder_;

    @Override
    public LuckyBagOptional getLuckyBag() {
      Object o = PatchProxy.apply(null, this, Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (LuckyBagOptional) o;
      }
      if (luckyBagBuilder_ == null) {
        // The default instance is returned only while no builder exists and luckyBag_ is null.
        return luckyBag_ == null ? LuckyBagOptional.getDefaultInstance() : luckyBag_;
      } else {
        return luckyBagBuilder_.getMessage();
      }
    }

    public LuckyBagOptional.Builder getLuckyBagBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "93");
      if (o != PatchProxyResult.class) {
        return (LuckyBagOptional.Builder) o;
      }
      onChanged();
      return getLuckyBagFieldBuilder().getBuilder();
    }

    @Override
    public LuckyBagOptionalOrBuilder getLuckyBagOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "94");
      if (o != PatchProxyResult.class) {
        return (LuckyBagOptionalOrBuilder) o;
      }
      if (luckyBagBuilder_ != null) {
        return luckyBagBuilder_.getMessageOrBuilder();
      } else {
        return luckyBag_ == null ?
            LuckyBagOptional.getDefaultInstance() : luckyBag_;
      }
    }

    public final SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder> getLuckyBagFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "95");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder>) o;
      }
      if (luckyBagBuilder_ == null) {
        luckyBagBuilder_ = new SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder>(
            getLuckyBag(),
            getParentForChildren(),
            isClean());
        // The plain field is dropped only after the builder has been seeded from it.
        luckyBag_ = null;
      }
      return luckyBagBuilder_;
    }

    public CpHoneyLineOptional cpHoney_ = null;
    public SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>
        cpHoneyBuilder_;
    @Override
    public boolean hasCpHoney() {
      // This reports true once a field builder exists, whatever it holds.
      return cpHoneyBuilder_ != null || cpHoney_ != null;
    }

    public EntGameOptional entGame_ = null;
    public SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder>
        entGameBuilder_;
    @Override
    public boolean hasEntGame() {
      return entGameBuilder_ != null || entGame_ != null;
    }

    public RoomBottomBannerOptional bottomBannerInfo_ = null;
    public SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder>
        bottomBannerInfoBuilder_;
    @Override
    public boolean hasBottomBannerInfo() {
      return bottomBannerInfoBuilder_ != null || bottomBannerInfo_ != null;
    }

    public LiveMultiPkOptional liveMultiPk_ = null;
    public SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder>
        liveMultiPkBuilder_;
    @Override
    public boolean hasLiveMultiPk() {
      return liveMultiPkBuilder_ != null || liveMultiPk_ != null;
    }

    public GamePartyOptional gameParty_ = null;
    public SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder>
        gamePartyBuilder_;

    @Override
    public boolean hasGameParty() {
      return gamePartyBuilder_ != null || gameParty_ != null;
    }

    public RoomBattleOptional battle_ = null;
    public SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder>
        battleBuilder_;
    @Override
    public boolean hasBattle() {
      return battleBuilder_ != null || battle_ != null;
    }

    public CybeVioInfoOptional cybeVio_ = null;
    public SingleFieldBuilderV3<CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder>
        cybeVioBuilder_;
    @Override
    public CybeVioInfoOptional getCybeVio() {
      Object o = PatchProxy.apply(null, this, Builder.class, "144");
      if (o != PatchProxyResult.class) {
        return (CybeVioInfoOptional) o;
      }
      if (cybeVioBuilder_ == null) {
        // The result is never null. A missing pick room reads as the default instance.
        return cybeVio_ == null ? CybeVioInfoOptional.getDefaultInstance() : cybeVio_;
      } else {
        return cybeVioBuilder_.getMessage();
      }
    }

    public CybeVioInfoOptional.Builder getCybeVioBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "149");
      if (o != PatchProxyResult.class) {
        return (CybeVioInfoOptional.Builder) o;
      }
      onChanged();
      return getCybeVioFieldBuilder().getBuilder();
    }

    @Override
    public CybeVioInfoOptionalOrBuilder getCybeVioOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "150");
      if (o != PatchProxyResult.class) {
        return (CybeVioInfoOptionalOrBuilder) o;
      }
      if (cybeVioBuilder_ != null) {
        return cybeVioBuilder_.getMessageOrBuilder();
      } else {
        return cybeVio_ == null ?
            CybeVioInfoOptional.getDefaultInstance() : cybeVio_;
      }
    }

    public final SingleFieldBuilderV3<CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder> getCybeVioFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "151");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder>) o;
      }
      if (cybeVioBuilder_ == null) {
        cybeVioBuilder_ = new SingleFieldBuilderV3<CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder>(
            getCybeVio(),
            getParentForChildren(),
            isClean());
        // After seeding, cybeVioBuilder_ is the only holder of the value.
        cybeVio_ = null;
      }
      return cybeVioBuilder_;
    }

    public KaraokeRoomInfoOptional karaokeRoomInfo_ = null;
    public SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder>
        karaokeRoomInfoBuilder_;

    @Override
    public boolean hasKaraokeRoomInfo() {
      // As with the other has methods, an existing but unused field builder counts as present.
      return karaokeRoomInfoBuilder_ != null || karaokeRoomInfo_ != null;
    }
  }
}
