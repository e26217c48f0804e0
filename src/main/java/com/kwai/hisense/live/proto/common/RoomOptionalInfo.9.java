package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Holds the optional room sections. Each section is a nested message held in its own field.
 */
public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {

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

  public CpHoneyLineOptional cpHoney_;

  public EntGameOptional entGame_;

  public RoomBottomBannerOptional bottomBannerInfo_;

  public LiveMultiPkOptional liveMultiPk_;

  public GamePartyOptional gameParty_;

  public CybeVioInfoOptional cybeVio_;

  public KaraokeRoomInfoOptional karaokeRoomInfo_;

  /**
   * Builds RoomOptionalInfo. Each section has a plain message field and an optional
   * SingleFieldBuilderV3, and at most one of the two is the live holder of the value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomOptionalInfoOrBuilder {

    /**
     * Starts null. It is written directly only while pickMusicsBuilder_ is null.
     */
    public ValbeTecList pickMusics_ = null;

    /**
     * Once created, this builder owns the pickMusics value, and setPickMusics writes through it
     * instead of pickMusics_.
     */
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

    public SingleFieldBuilderV3<
        LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder> liveMultiPkBuilder_;

    public GamePartyOptional gameParty_ = null;

    public SingleFieldBuilderV3<
        GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder> gamePartyBuilder_;

    public CybeVioInfoOptional cybeVio_ = null;

    public SingleFieldBuilderV3<
        CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder> cybeVioBuilder_;

    public KaraokeRoomInfoOptional karaokeRoomInfo_ = null;

    public SingleFieldBuilderV3<
        KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder> karaokeRoomInfoBuilder_;

    /**
     * The parent passed to the superclass is the one told about changes made through this builder.
     */
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    public Builder setBottomBannerInfo(
        com.kwai.hisense.live.proto.common.RoomBottomBannerOptional.Builder builderForValue) {
      // The same PatchProxy guard opens every method here. A value other than
      // PatchProxyResult.class is cast and returned, and the field is left unchanged. A redirected
      // result must therefore be a Builder, or the cast throws ClassCastException.
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "114");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Until a nested field builder exists, the value lives in bottomBannerInfo_ and onChanged
      // must be called by hand. Once bottomBannerInfoBuilder_ exists, it holds the value and
      // handles change notification, so bottomBannerInfo_ is not written. Every setter below
      // follows this split.
      if (bottomBannerInfoBuilder_ == null) {
        // build() runs now, so later edits to builderForValue do not reach this field. A null
        // argument throws NullPointerException here.
        bottomBannerInfo_ = builderForValue.build();
        onChanged();
      } else {
        // setMessage replaces the whole section. Nothing of the previous value is merged in.
        bottomBannerInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setCeremony(
            com.kwai.hisense.live.proto.common.CeremonyInfo.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "26");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (ceremonyBuilder_ == null) {
        ceremony_ = builderForValue.build();
        onChanged();
      } else {
        ceremonyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setChorus(
        com.kwai.hisense.live.proto.common.ChorusInfoOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "50");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (chorusBuilder_ == null) {
        chorus_ = builderForValue.build();
        onChanged();
      } else {
        chorusBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setZennoRio(
        com.kwai.hisense.live.proto.common.ZennoRioOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "66");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (zennoRioBuilder_ == null) {
        zennoRio_ = builderForValue.build();
        onChanged();
      } else {
        zennoRioBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setCpHoney(
        com.kwai.hisense.live.proto.common.CpHoneyLineOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "98");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (cpHoneyBuilder_ == null) {
        cpHoney_ = builderForValue.build();
        onChanged();
      } else {
        cpHoneyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setEntGame(
        com.kwai.hisense.live.proto.common.EntGameOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "106");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (entGameBuilder_ == null) {
        entGame_ = builderForValue.build();
        onChanged();
      } else {
        entGameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setGameParty(
        com.kwai.hisense.live.proto.common.GamePartyOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "130");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (gamePartyBuilder_ == null) {
        gameParty_ = builderForValue.build();
        onChanged();
      } else {
        gamePartyBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setIntimate(
        com.kwai.hisense.live.proto.common.IntimateBattleOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "82");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (intimateBuilder_ == null) {
        intimate_ = builderForValue.build();
        onChanged();
      } else {
        intimateBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setKaraokeRoomInfo(
        com.kwai.hisense.live.proto.common.KaraokeRoomInfoOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "154");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfo_ = builderForValue.build();
        onChanged();
      } else {
        karaokeRoomInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setLiveMultiPk(
        com.kwai.hisense.live.proto.common.LiveMultiPkOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "122");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (liveMultiPkBuilder_ == null) {
        liveMultiPk_ = builderForValue.build();
        onChanged();
      } else {
        liveMultiPkBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setLiveStream(
        com.kwai.hisense.live.proto.common.LiveStreamOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "58");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (liveStreamBuilder_ == null) {
        liveStream_ = builderForValue.build();
        onChanged();
      } else {
        liveStreamBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setLuckyBag(
        com.kwai.hisense.live.proto.common.LuckyBagOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "90");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (luckyBagBuilder_ == null) {
        luckyBag_ = builderForValue.build();
        onChanged();
      } else {
        luckyBagBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setPai(
        com.kwai.hisense.live.proto.common.RoomPaiOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "34");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (paiBuilder_ == null) {
        pai_ = builderForValue.build();
        onChanged();
      } else {
        paiBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setPickMusics(
            com.kwai.hisense.live.proto.common.ValbeTecList.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (pickMusicsBuilder_ == null) {
        pickMusics_ = builderForValue.build();
        onChanged();
      } else {
        pickMusicsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    public Builder setCybeVio(
        com.kwai.hisense.live.proto.common.CybeVioInfoOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "146");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (cybeVioBuilder_ == null) {
        cybeVio_ = builderForValue.build();
        onChanged();
      } else {
        cybeVioBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder setScreening(
        com.kwai.hisense.live.proto.common.ScreeningRoomOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "74");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (screeningBuilder_ == null) {
        screening_ = builderForValue.build();
        onChanged();
      } else {
        screeningBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    public Builder setTeamVote(
        com.kwai.hisense.live.proto.common.RoomTeamVoteInfoOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "42");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (teamVoteBuilder_ == null) {
        teamVote_ = builderForValue.build();
        onChanged();
      } else {
        teamVoteBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }

    /**
     * The copy comes from the superclass clone unless PatchProxy supplies a result.
     */
    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      return super.clone();
    }
    
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // A RoomOptionalInfo takes the typed field-by-field merge. Any other Message type goes to
      // the generic merge in the superclass.
      if (other instanceof RoomOptionalInfo) {
        return mergeFrom((RoomOptionalInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RoomOptionalInfo other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // This is an identity check, so only the shared default instance is skipped. An equal but
      // separate empty message still runs every step below, and each step adds nothing.
      if (other == RoomOptionalInfo.getDefaultInstance()) return this;
      // Each nested field is merged only when other has it set. Fields unset in other keep this
      // builder's current values.
      if (other.hasPickMusics()) {
        mergePickMusics(other.getPickMusics());
      }
      if (other.hasCeremony()) {
        mergeCeremony(other.getCeremony());
      }
      if (other.hasPai()) {
        mergePai(other.getPai());
      }
      if (other.hasTeamVote()) {
        mergeTeamVote(other.getTeamVote());
      }
      if (other.hasChorus()) {
        mergeChorus(other.getChorus());
      }
      if (other.hasLiveStream()) {
        mergeLiveStream(other.getLiveStream());
      }
      if (other.hasZennoRio()) {
        mergeZennoRio(other.getZennoRio());
      }
      if (other.hasScreening()) {
        mergeScreening(other.getScreening());
      }
      if (other.hasIntimate()) {
        mergeIntimate(other.getIntimate());
      }
      if (other.hasLuckyBag()) {
        mergeLuckyBag(other.getLuckyBag());
      }
      if (other.hasCpHoney()) {
        mergeCpHoney(other.getCpHoney());
      }
      if (other.hasEntGame()) {
        mergeEntGame(other.getEntGame());
      }
      if (other.hasBottomBannerInfo()) {
        mergeBottomBannerInfo(other.getBottomBannerInfo());
      }
      if (other.hasLiveMultiPk()) {
        mergeLiveMultiPk(other.getLiveMultiPk());
      }
      if (other.hasGameParty()) {
        mergeGameParty(other.getGameParty());
      }
      // The battle field has no declared field in this file, yet it is merged in the same way as
      // the others when other has it set.
      if (other.hasBattle()) {
        mergeBattle(other.getBattle());
      }
      if (other.hasCybeVio()) {
        mergeCybeVio(other.getCybeVio());
      }
      if (other.hasKaraokeRoomInfo()) {
        mergeKaraokeRoomInfo(other.getKaraokeRoomInfo());
      }
      // Unknown fields from other are carried over after the known ones. This means data from
      // fields this class does not declare survives a merge.
      this.mergeUnknownFields(other.unknownFields);
      // This is called once after all merges, in addition to any notifications the per-field
      // merges already sent.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // When PatchProxy returns any value other than PatchProxyResult.class, that value becomes
      // the result and nothing is read from input. Otherwise parsing proceeds below.
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // This stays null when the parser fails without an unfinished message. The null check in
      // finally then skips the merge and leaves the builder as it was.
      RoomOptionalInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // keep whatever was read before the failure
        parsedMessage = (RoomOptionalInfo) e.getUnfinishedMessage();
        // The finally block runs before this exception leaves the method, so fields parsed before
        // the failure are merged into this builder even though the caller still sees the error.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      // Returns this builder for chaining, after a successful parse.
      return this;
    }

  }

}
