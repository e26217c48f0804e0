package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Immutable message form. Each sub-message field is null when unset, so every reader in the
 * builder below maps null to the type's default instance.
 */
public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {
  /**
   * Null means this field is not set; code reading these fields directly must check for null.
   */
  public ValbeTecList pickMusics_;

  public CeremonyInfo ceremony_;

  public RoomPaiOptional pai_;

  public RoomTeamVoteInfoOptional teamVote_;

  public ChorusInfoOptional chorus_;

  public LiveStreamOptional liveStream_;

  public ZennoRioOptional zennoRio_;

  public ScreeningRoomOptional screening_;

  public IntimateBattleOptional intimate_;

  public LuckyBagOptional luckyBag_;

  public RoomBottomBannerOptional bottomBannerInfo_;

  public LiveMultiPkOptional liveMultiPk_;

  public GamePartyOptional gameParty_;

  public RoomBattleOptional battle_;

  public CybeVioInfoOptional cybeVio_;

  public KaraokeRoomInfoOptional karaokeRoomInfo_;

  /**
   * Mutable builder. Each sub-message lives either in its plain field or in its matching
   * SingleFieldBuilderV3, never both. Once the field builder exists, the plain field is kept null
   * and all reads go through the field builder.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomOptionalInfoOrBuilder {

    public ValbeTecList pickMusics_ = null;
    public SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder> pickMusicsBuilder_;

    public CeremonyInfo ceremony_ = null;
    public SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> ceremonyBuilder_;

    public RoomPaiOptional pai_ = null;
    public SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder> paiBuilder_;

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
     * Unsets the field. Returns this for chaining, unless a patched result is returned instead.
     */
    public Builder clearGameParty() {
      // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that value
      // replaces the whole method body. The id string differs for each method.
      Object o = PatchProxy.apply(null, this, Builder.class, "132");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (gamePartyBuilder_ == null) {
        gameParty_ = null;
        // Only the plain field changed here, so the parent is told directly.
        onChanged();
      } else {
        // Dropping the field builder detaches any child builder handed out earlier, so later edits
        // to it no longer reach this message.
        gameParty_ = null;
        gamePartyBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearIntimate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "84");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (intimateBuilder_ == null) {
        intimate_ = null;
        onChanged();
      } else {
        intimate_ = null;
        intimateBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearKaraokeRoomInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "156");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfo_ = null;
        onChanged();
      } else {
        karaokeRoomInfo_ = null;
        karaokeRoomInfoBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearLiveMultiPk() {
      Object o = PatchProxy.apply(null, this, Builder.class, "124");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (liveMultiPkBuilder_ == null) {
        liveMultiPk_ = null;
        onChanged();
      } else {
        liveMultiPk_ = null;
        liveMultiPkBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearLiveStream() {
      Object o = PatchProxy.apply(null, this, Builder.class, "60");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (liveStreamBuilder_ == null) {
        liveStream_ = null;
        onChanged();
      } else {
        liveStream_ = null;
        liveStreamBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearLuckyBag() {
      Object o = PatchProxy.apply(null, this, Builder.class, "92");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (luckyBagBuilder_ == null) {
        luckyBag_ = null;
        onChanged();
      } else {
        luckyBag_ = null;
        luckyBagBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearPai() {
      Object o = PatchProxy.apply(null, this, Builder.class, "36");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (paiBuilder_ == null) {
        pai_ = null;
        onChanged();
      } else {
        pai_ = null;
        paiBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearPickMusics() {
      Object o = PatchProxy.apply(null, this, Builder.class, "20");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (pickMusicsBuilder_ == null) {
        pickMusics_ = null;
        onChanged();
      } else {
        pickMusics_ = null;
        pickMusicsBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearCybeVio() {
      Object o = PatchProxy.apply(null, this, Builder.class, "148");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (cybeVioBuilder_ == null) {
        cybeVio_ = null;
        onChanged();
      } else {
        cybeVio_ = null;
        cybeVioBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearScreening() {
      Object o = PatchProxy.apply(null, this, Builder.class, "76");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (screeningBuilder_ == null) {
        screening_ = null;
        onChanged();
      } else {
        screening_ = null;
        screeningBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Same rule as clearGameParty: any child builder handed out earlier is detached.
     */
    public Builder clearTeamVote() {
      Object o = PatchProxy.apply(null, this, Builder.class, "44");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (teamVoteBuilder_ == null) {
        teamVote_ = null;
        onChanged();
      } else {
        teamVote_ = null;
        teamVoteBuilder_ = null;
      }

      return this;
    }

    /**
     * Never returns null. An unset field yields the default instance, so callers cannot use this
     * to tell unset from empty.
     */
    @Override
    public RoomBattleOptional getBattle() {
      Object o = PatchProxy.apply(null, this, Builder.class, "136");
      if (o != PatchProxyResult.class) {
        return (RoomBattleOptional) o;
      }

      if (battleBuilder_ == null) {
        return battle_ == null ? RoomBattleOptional.getDefaultInstance() : battle_;
      } else {
        // Builds a message from the field builder's current state, so edits made through a child
        // builder are included.
        return battleBuilder_.getMessage();
      }
    }

    
    /**
     * Hands out a live child builder whose edits flow into this builder. After this call the field
     * builder exists, even if the caller changes nothing.
     */
    public RoomBattleOptional.Builder getBattleBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "141");
      if (o != PatchProxyResult.class) {
        return (RoomBattleOptional.Builder) o;
      }

      // Notifies the parent before returning, since the caller is expected to mutate the returned
      // builder.
      onChanged();
      return getBattleFieldBuilder().getBuilder();
    }

    /**
     * Lazily switches the field into field-builder mode and returns the same instance on every
     * later call.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder> 
        getBattleFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "143");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder>) o;
      }

      if (battleBuilder_ == null) {
        // Seeds from getBattle() while battle_ still holds the value. Nulling battle_ first would
        // seed from the default instance and lose the set value.
        battleBuilder_ = new SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder>(
                getBattle(),
                getParentForChildren(),
                isClean());
        // Keeps the one-holder rule: from here on only battleBuilder_ carries the value.
        battle_ = null;
      }
      return battleBuilder_;
    }

    /**
     * Read-only view that avoids building a message. When a field builder exists it may return the
     * live child builder, whose contents can still change.
     */
    @Override
    public RoomBattleOptionalOrBuilder getBattleOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "142");
      if (o != PatchProxyResult.class) {
        return (RoomBattleOptionalOrBuilder) o;
      }

      if (battleBuilder_ != null) {
        return battleBuilder_.getMessageOrBuilder();
      } else {
        return battle_ == null ?
            RoomBattleOptional.getDefaultInstance() : battle_;
      }
    }

    /**
     * Same contract as getBattle: never null, default instance when unset.
     */
    @Override
    public RoomBottomBannerOptional getBottomBannerInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "112");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerOptional) o;
      }

      if (bottomBannerInfoBuilder_ == null) {
        return bottomBannerInfo_ == null ? RoomBottomBannerOptional.getDefaultInstance() : bottomBannerInfo_;
      } else {
        return bottomBannerInfoBuilder_.getMessage();
      }
    }

    
    /**
     * Same as getBattleBuilder: marks this builder changed and makes the field builder exist.
     */
    public RoomBottomBannerOptional.Builder getBottomBannerInfoBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "117");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerOptional.Builder) o;
      }

      onChanged();
      return getBottomBannerInfoFieldBuilder().getBuilder();
    }

    /**
     * Same as getBattleFieldBuilder: seed from the current value first, then null the plain field.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder> 
        getBottomBannerInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "119");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder>) o;
      }

      if (bottomBannerInfoBuilder_ == null) {
        bottomBannerInfoBuilder_ = new SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder>(
                getBottomBannerInfo(),
                getParentForChildren(),
                isClean());
        bottomBannerInfo_ = null;
      }
      return bottomBannerInfoBuilder_;
    }

    /**
     * Same as getBattleOrBuilder: may return a live child builder instead of a message.
     */
    @Override
    public RoomBottomBannerOptionalOrBuilder getBottomBannerInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "118");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerOptionalOrBuilder) o;
      }

      if (bottomBannerInfoBuilder_ != null) {
        return bottomBannerInfoBuilder_.getMessageOrBuilder();
      } else {
        return bottomBannerInfo_ == null ?
            RoomBottomBannerOptional.getDefaultInstance() : bottomBannerInfo_;
      }
    }

    /**
     * Same contract as getBattle: never null, default instance when unset.
     */
    @Override
    public CeremonyInfo getCeremony() {
      Object o = PatchProxy.apply(null, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (CeremonyInfo) o;
      }

      if (ceremonyBuilder_ == null) {
        return ceremony_ == null ? CeremonyInfo.getDefaultInstance() : ceremony_;
      } else {
        return ceremonyBuilder_.getMessage();
      }
    }

    
    /**
     * Same as getBattleBuilder: marks this builder changed and makes the field builder exist.
     */
    public CeremonyInfo.Builder getCeremonyBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (CeremonyInfo.Builder) o;
      }

      onChanged();
      return getCeremonyFieldBuilder().getBuilder();
    }

    /**
     * Same as getBattleFieldBuilder: seed from the current value first, then null the plain field.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> 
        getCeremonyFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder>) o;
      }

      if (ceremonyBuilder_ == null) {
        ceremonyBuilder_ = new SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder>(
                getCeremony(),
                getParentForChildren(),
                isClean());
        ceremony_ = null;
      }
      return ceremonyBuilder_;
    }

    /**
     * Same as getBattleOrBuilder: may return a live child builder instead of a message.
     */
    @Override
    public CeremonyInfoOrBuilder getCeremonyOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (CeremonyInfoOrBuilder) o;
      }

      if (ceremonyBuilder_ != null) {
        return ceremonyBuilder_.getMessageOrBuilder();
      } else {
        return ceremony_ == null ?
            CeremonyInfo.getDefaultInstance() : ceremony_;
      }
    }

    /**
     * Same contract as getBattle: never null, default instance when unset.
     */
    @Override
    public ChorusInfoOptional getChorus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (ChorusInfoOptional) o;
      }

      if (chorusBuilder_ == null) {
        return chorus_ == null ? ChorusInfoOptional.getDefaultInstance() : chorus_;
      } else {
        return chorusBuilder_.getMessage();
      }
    }

    
    /**
     * Same as getBattleBuilder: marks this builder changed and makes the field builder exist.
     */
    public ChorusInfoOptional.Builder getChorusBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "53");
      if (o != PatchProxyResult.class) {
        return (ChorusInfoOptional.Builder) o;
      }

      onChanged();
      return getChorusFieldBuilder().getBuilder();
    }

    /**
     * Same as getBattleFieldBuilder: seed from the current value first, then null the plain field.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder> 
        getChorusFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder>) o;
      }

      if (chorusBuilder_ == null) {
        chorusBuilder_ = new SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder>(
                getChorus(),
                getParentForChildren(),
                isClean());
        chorus_ = null;
      }
      return chorusBuilder_;
    }

    /**
     * Same as getBattleOrBuilder: may return a live child builder instead of a message.
     */
    @Override
    public ChorusInfoOptionalOrBuilder getChorusOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "54");
      if (o != PatchProxyResult.class) {
        return (ChorusInfoOptionalOrBuilder) o;
      }

      if (chorusBuilder_ != null) {
        return chorusBuilder_.getMessageOrBuilder();
      } else {
        return chorus_ == null ?
            ChorusInfoOptional.getDefaultInstance() : chorus_;
      }
    }

    /**
     * Same contract as getBattle: never null, default instance when unset.
     */
    @Override
    public ZennoRioOptional getZennoRio() {
      Object o = PatchProxy.apply(null, this, Builder.class, "64");
      if (o != PatchProxyResult.class) {
        return (ZennoRioOptional) o;
      }

      if (zennoRioBuilder_ == null) {
        return zennoRio_ == null ? ZennoRioOptional.getDefaultInstance() : zennoRio_;
      } else {
        return zennoRioBuilder_.getMessage();
      }
    }

    
    /**
     * Same as getBattleBuilder: marks this builder changed and makes the field builder exist.
     */
    public ZennoRioOptional.Builder getZennoRioBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "69");
      if (o != PatchProxyResult.class) {
        return (ZennoRioOptional.Builder) o;
      }

      onChanged();
      return getZennoRioFieldBuilder().getBuilder();
    }

    /**
     * Same as getBattleFieldBuilder: seed from the current value first, then null the plain field.
     */
    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder> 
        getZennoRioFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "71");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder>) o;
      }

      if (zennoRioBuilder_ == null) {
        zennoRioBuilder_ = new SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder>(
                getZennoRio(),
                getParentForChildren(),
                isClean());
        zennoRio_ = null;
      }
      return zennoRioBuilder_;
    }
  }
}
