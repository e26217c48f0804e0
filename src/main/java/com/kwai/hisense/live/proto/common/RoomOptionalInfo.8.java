package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import java.util.Objects;

/**
 * Message with eighteen optional sub-message fields. A null field means that sub-message is unset.
 */
public final class RoomOptionalInfo extends GeneratedMessageV3 implements
    RoomOptionalInfoOrBuilder {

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
   * Each sub-message lives either in its plain field or, once created, in its
   * SingleFieldBuilderV3. clear and buildPartial check the builder first for every field.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomOptionalInfoOrBuilder {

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
    public SingleFieldBuilderV3<
            LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder> liveMultiPkBuilder_;

    public GamePartyOptional gameParty_ = null;
    public SingleFieldBuilderV3<
            GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder> gamePartyBuilder_;

    public RoomBattleOptional battle_ = null;
    public SingleFieldBuilderV3<
            RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder> battleBuilder_;

    public CybeVioInfoOptional cybeVio_ = null;
    public SingleFieldBuilderV3<
            CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder> cybeVioBuilder_;

    public SingleFieldBuilderV3<
            KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder> karaokeRoomInfoBuilder_;

    private Builder() {
      // Lets the base class create nested builders eagerly when it is set to do so. Otherwise no
      // builder exists and each field starts null.
      maybeForceBuilderInitialization();
    }

    @Override
    public Builder clear() {
      // PatchProxy.apply returns PatchProxyResult.class itself when it supplies no replacement.
      // Any other value is returned in place of this method's body, so the reset below never runs.
      // The same check opens every overriding method in this builder.
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      super.clear();
      // Each field is nulled in both branches. When a nested builder exists, it is dropped too, so
      // the next access starts from an empty message instead of the old builder's contents.
      // super.clear() runs first to reset the state the base class holds, such as unknown fields.
      if (pickMusicsBuilder_ == null) {
        pickMusics_ = null;
      } else {
        pickMusics_ = null;
        pickMusicsBuilder_ = null;
      }
      if (ceremonyBuilder_ == null) {
        ceremony_ = null;
      } else {
        ceremony_ = null;
        ceremonyBuilder_ = null;
      }
      if (paiBuilder_ == null) {
        pai_ = null;
      } else {
        pai_ = null;
        paiBuilder_ = null;
      }
      if (teamVoteBuilder_ == null) {
        teamVote_ = null;
      } else {
        teamVote_ = null;
        teamVoteBuilder_ = null;
      }
      if (chorusBuilder_ == null) {
        chorus_ = null;
      } else {
        chorus_ = null;
        chorusBuilder_ = null;
      }
      if (liveStreamBuilder_ == null) {
        liveStream_ = null;
      } else {
        liveStream_ = null;
        liveStreamBuilder_ = null;
      }
      if (zennoRioBuilder_ == null) {
        zennoRio_ = null;
      } else {
        zennoRio_ = null;
        zennoRioBuilder_ = null;
      }
      if (screeningBuilder_ == null) {
        screening_ = null;
      } else {
        screening_ = null;
        screeningBuilder_ = null;
      }
      if (intimateBuilder_ == null) {
        intimate_ = null;
      } else {
        intimate_ = null;
        intimateBuilder_ = null;
      }
      if (luckyBagBuilder_ == null) {
        luckyBag_ = null;
      } else {
        luckyBag_ = null;
        luckyBagBuilder_ = null;
      }
      if (cpHoneyBuilder_ == null) {
        cpHoney_ = null;
      } else {
        cpHoney_ = null;
        cpHoneyBuilder_ = null;
      }
      if (entGameBuilder_ == null) {
        entGame_ = null;
      } else {
        entGame_ = null;
        entGameBuilder_ = null;
      }
      if (bottomBannerInfoBuilder_ == null) {
        bottomBannerInfo_ = null;
      } else {
        bottomBannerInfo_ = null;
        bottomBannerInfoBuilder_ = null;
      }
      if (liveMultiPkBuilder_ == null) {
        liveMultiPk_ = null;
      } else {
        liveMultiPk_ = null;
        liveMultiPkBuilder_ = null;
      }
      if (gamePartyBuilder_ == null) {
        gameParty_ = null;
      } else {
        gameParty_ = null;
        gamePartyBuilder_ = null;
      }
      if (battleBuilder_ == null) {
        battle_ = null;
      } else {
        battle_ = null;
        battleBuilder_ = null;
      }
      if (cybeVioBuilder_ == null) {
        cybeVio_ = null;
      } else {
        cybeVio_ = null;
        cybeVioBuilder_ = null;
      }
      if (karaokeRoomInfoBuilder_ == null) {
        karaokeRoomInfo_ = null;
      } else {
        karaokeRoomInfo_ = null;
        karaokeRoomInfoBuilder_ = null;
      }
      return this;
    }

    @Override
    public RoomOptionalInfo getDefaultInstanceForType() {
      Object result = PatchProxy.apply(null, this, Builder.class, "4");
      if (result != PatchProxyResult.class) {
        return (RoomOptionalInfo) result;
      }
      // Returns the shared default instance rather than a new message.
      return RoomOptionalInfo.getDefaultInstance();
    }

    @Override
    public RoomOptionalInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomOptionalInfo) proxyResult;
      }
      RoomOptionalInfo result = buildPartial();
      // buildPartial skips this check. build throws instead of returning a message whose
      // isInitialized is false.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RoomOptionalInfo buildPartial() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomOptionalInfo) proxyResult;
      }
      // The message is created from this builder first, and its sub-message fields are filled in
      // below.
      RoomOptionalInfo result = new RoomOptionalInfo(this);
      // Once a nested builder exists, it holds the live value and wins over the plain field. The
      // plain field is read only while no builder exists. A field that stays null is unset in the
      // result.
      if (pickMusicsBuilder_ == null) {
        result.pickMusics_ = pickMusics_;
      } else {
        result.pickMusics_ = pickMusicsBuilder_.build();
      }
      if (ceremonyBuilder_ == null) {
        result.ceremony_ = ceremony_;
      } else {
        result.ceremony_ = ceremonyBuilder_.build();
      }
      if (paiBuilder_ == null) {
        result.pai_ = pai_;
      } else {
        result.pai_ = paiBuilder_.build();
      }
      if (teamVoteBuilder_ == null) {
        result.teamVote_ = teamVote_;
      } else {
        result.teamVote_ = teamVoteBuilder_.build();
      }
      if (chorusBuilder_ == null) {
        result.chorus_ = chorus_;
      } else {
        result.chorus_ = chorusBuilder_.build();
      }
      if (liveStreamBuilder_ == null) {
        result.liveStream_ = liveStream_;
      } else {
        result.liveStream_ = liveStreamBuilder_.build();
      }
      if (zennoRioBuilder_ == null) {
        result.zennoRio_ = zennoRio_;
      } else {
        result.zennoRio_ = zennoRioBuilder_.build();
      }
      if (screeningBuilder_ == null) {
        result.screening_ = screening_;
      } else {
        result.screening_ = screeningBuilder_.build();
      }
      if (intimateBuilder_ == null) {
        result.intimate_ = intimate_;
      } else {
        result.intimate_ = intimateBuilder_.build();
      }
      if (luckyBagBuilder_ == null) {
        result.luckyBag_ = luckyBag_;
      } else {
        result.luckyBag_ = luckyBagBuilder_.build();
      }
      if (cpHoneyBuilder_ == null) {
        result.cpHoney_ = cpHoney_;
      } else {
        result.cpHoney_ = cpHoneyBuilder_.build();
      }
      if (entGameBuilder_ == null) {
        result.entGame_ = entGame_;
      } else {
        result.entGame_ = entGameBuilder_.build();
      }
      if (bottomBannerInfoBuilder_ == null) {
        result.bottomBannerInfo_ = bottomBannerInfo_;
      } else {
        result.bottomBannerInfo_ = bottomBannerInfoBuilder_.build();
      }
      if (liveMultiPkBuilder_ == null) {
        result.liveMultiPk_ = liveMultiPk_;
      } else {
        result.liveMultiPk_ = liveMultiPkBuilder_.build();
      }
      if (gamePartyBuilder_ == null) {
        result.gameParty_ = gameParty_;
      } else {
        result.gameParty_ = gamePartyBuilder_.build();
      }
      if (battleBuilder_ == null) {
        result.battle_ = battle_;
      } else {
        result.battle_ = battleBuilder_.build();
      }
      if (cybeVioBuilder_ == null) {
        result.cybeVio_ = cybeVio_;
      } else {
        result.cybeVio_ = cybeVioBuilder_.build();
      }
      if (karaokeRoomInfoBuilder_ == null) {
        result.karaokeRoomInfo_ = karaokeRoomInfo_;
      } else {
        result.karaokeRoomInfo_ = karaokeRoomInfoBuilder_.build();
      }
      // Runs only after every field has been copied into result. It lets the base builder report
      // later edits as changes.
      onBuilt();
      return result;
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      Object result = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      Object result = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      // Unlike the other overrides, this one consults the proxy only when PatchProxy.isSupport
      // reports support for Builder. Otherwise the call goes straight to the superclass.
      if (PatchProxy.isSupport(Builder.class)) {
        Object result = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
        if (result != PatchProxyResult.class) {
          return (Builder) result;
        }
      }
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.addRepeatedField(field, value);
    }

    @Override
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "160");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Delegates to setUnknownFieldsProto3 rather than setUnknownFields, so unknown fields follow
      // the base class's proto3 handling.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "161");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.mergeUnknownFields(unknownFields);
    }

    public Builder setBattle(RoomBattleOptional.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "138");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (battleBuilder_ == null) {
        // builderForValue is built once here, so later edits to it do not reach this builder. A
        // null argument fails at this call with NullPointerException.
        battle_ = builderForValue.build();
        onChanged();
      } else {
        battleBuilder_.setMessage(builderForValue.build());
      }
      return this;
    }

    public Builder setScreening(ScreeningRoomOptional value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "73");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (screeningBuilder_ == null) {
        // This null check guards only the direct path. When a nested builder is present, the value
        // goes to setMessage, and null handling is left to SingleFieldBuilderV3.
        Objects.requireNonNull(value);
        screening_ = value;
        onChanged();
      } else {
        screeningBuilder_.setMessage(value);
      }
      return this;
    }

    public Builder setTeamVote(RoomTeamVoteInfoOptional value) {
      Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "41");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (teamVoteBuilder_ == null) {
        // As in setScreening, only the path without a nested builder checks for null here and
        // calls onChanged.
        Objects.requireNonNull(value);
        teamVote_ = value;
        onChanged();
      } else {
        teamVoteBuilder_.setMessage(value);
      }
      return this;
    }
  }
}
