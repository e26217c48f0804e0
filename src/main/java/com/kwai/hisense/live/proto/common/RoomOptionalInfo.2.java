package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf message holding up to 18 optional sub-messages, one per room feature. Each field is
 * null when the sender did not include it.
 */
public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {
  /**
   * The fields are declared in the reverse order of their field numbers. karaokeRoomInfo_ is field
   * 18 (tag 146) and pickMusics_ is field 1 (tag 10).
   */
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

  // Reads the wire format; a sub-message seen again is merged into the one already read.
  private RoomOptionalInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // this() first sets every sub-message to its default (null), so a field missing from the input
    // stays null.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | 2, where 2 marks a length-delimited sub-message. For
        // example, 10 is field 1 and 146 is (18 << 3) | 2, field 18. readTag() returns 0 at the
        // end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // The default branch can sit before the numbered cases because Java matches switch
          // labels by value, not by their order.
          default: {
            // parseUnknownFieldProto3 stores fields this class does not know in unknownFields so
            // they survive a re-serialize. It returns false on an end-group tag, which ends this
            // message.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If the same field appears twice in the stream, the earlier value is kept as a
            // builder, and the newly read message is merged into it. Fields set in the later copy
            // win, and fields it leaves unset keep their earlier values.
            ValbeTecList.Builder subBuilder = null;
            if (pickMusics_ != null) {
              subBuilder = pickMusics_.toBuilder();
            }
            pickMusics_ = input.readMessage(ValbeTecList.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(pickMusics_);
              // buildPartial() skips the initialization check, so a merged sub-message is kept
              // even if it is incomplete.
              pickMusics_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            CeremonyInfo.Builder subBuilder = null;
            if (ceremony_ != null) {
              subBuilder = ceremony_.toBuilder();
            }
            ceremony_ = input.readMessage(CeremonyInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(ceremony_);
              ceremony_ = subBuilder.buildPartial();
            }

            break;
          }
          case 26: {
            RoomPaiOptional.Builder subBuilder = null;
            if (pai_ != null) {
              subBuilder = pai_.toBuilder();
            }
            pai_ = input.readMessage(RoomPaiOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(pai_);
              pai_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            RoomTeamVoteInfoOptional.Builder subBuilder = null;
            if (teamVote_ != null) {
              subBuilder = teamVote_.toBuilder();
            }
            teamVote_ = input.readMessage(RoomTeamVoteInfoOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(teamVote_);
              teamVote_ = subBuilder.buildPartial();
            }

            break;
          }
          case 42: {
            ChorusInfoOptional.Builder subBuilder = null;
            if (chorus_ != null) {
              subBuilder = chorus_.toBuilder();
            }
            chorus_ = input.readMessage(ChorusInfoOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(chorus_);
              chorus_ = subBuilder.buildPartial();
            }

            break;
          }
          case 50: {
            LiveStreamOptional.Builder subBuilder = null;
            if (liveStream_ != null) {
              subBuilder = liveStream_.toBuilder();
            }
            liveStream_ = input.readMessage(LiveStreamOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(liveStream_);
              liveStream_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            ZennoRioOptional.Builder subBuilder = null;
            if (zennoRio_ != null) {
              subBuilder = zennoRio_.toBuilder();
            }
            zennoRio_ = input.readMessage(ZennoRioOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(zennoRio_);
              zennoRio_ = subBuilder.buildPartial();
            }

            break;
          }
          case 66: {
            ScreeningRoomOptional.Builder subBuilder = null;
            if (screening_ != null) {
              subBuilder = screening_.toBuilder();
            }
            screening_ = input.readMessage(ScreeningRoomOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(screening_);
              screening_ = subBuilder.buildPartial();
            }

            break;
          }
          case 74: {
            IntimateBattleOptional.Builder subBuilder = null;
            if (intimate_ != null) {
              subBuilder = intimate_.toBuilder();
            }
            intimate_ = input.readMessage(IntimateBattleOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(intimate_);
              intimate_ = subBuilder.buildPartial();
            }

            break;
          }
          case 82: {
            LuckyBagOptional.Builder subBuilder = null;
            if (luckyBag_ != null) {
              subBuilder = luckyBag_.toBuilder();
            }
            luckyBag_ = input.readMessage(LuckyBagOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(luckyBag_);
              luckyBag_ = subBuilder.buildPartial();
            }

            break;
          }
          case 90: {
            CpHoneyLineOptional.Builder subBuilder = null;
            if (cpHoney_ != null) {
              subBuilder = cpHoney_.toBuilder();
            }
            cpHoney_ = input.readMessage(CpHoneyLineOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cpHoney_);
              cpHoney_ = subBuilder.buildPartial();
            }

            break;
          }
          case 98: {
            EntGameOptional.Builder subBuilder = null;
            if (entGame_ != null) {
              subBuilder = entGame_.toBuilder();
            }
            entGame_ = input.readMessage(EntGameOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(entGame_);
              entGame_ = subBuilder.buildPartial();
            }

            break;
          }
          case 106: {
            RoomBottomBannerOptional.Builder subBuilder = null;
            if (bottomBannerInfo_ != null) {
              subBuilder = bottomBannerInfo_.toBuilder();
            }
            bottomBannerInfo_ = input.readMessage(RoomBottomBannerOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(bottomBannerInfo_);
              bottomBannerInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 114: {
            LiveMultiPkOptional.Builder subBuilder = null;
            if (liveMultiPk_ != null) {
              subBuilder = liveMultiPk_.toBuilder();
            }
            liveMultiPk_ = input.readMessage(LiveMultiPkOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(liveMultiPk_);
              liveMultiPk_ = subBuilder.buildPartial();
            }

            break;
          }
          case 122: {
            GamePartyOptional.Builder subBuilder = null;
            if (gameParty_ != null) {
              subBuilder = gameParty_.toBuilder();
            }
            gameParty_ = input.readMessage(GamePartyOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(gameParty_);
              gameParty_ = subBuilder.buildPartial();
            }

            break;
          }
          case 130: {
            RoomBattleOptional.Builder subBuilder = null;
            if (battle_ != null) {
              subBuilder = battle_.toBuilder();
            }
            battle_ = input.readMessage(RoomBattleOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(battle_);
              battle_ = subBuilder.buildPartial();
            }

            break;
          }
          case 138: {
            CybeVioInfoOptional.Builder subBuilder = null;
            if (cybeVio_ != null) {
              subBuilder = cybeVio_.toBuilder();
            }
            cybeVio_ = input.readMessage(CybeVioInfoOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cybeVio_);
              cybeVio_ = subBuilder.buildPartial();
            }

            break;
          }
          case 146: {
            KaraokeRoomInfoOptional.Builder subBuilder = null;
            if (karaokeRoomInfo_ != null) {
              subBuilder = karaokeRoomInfo_.toBuilder();
            }
            karaokeRoomInfo_ = input.readMessage(KaraokeRoomInfoOptional.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(karaokeRoomInfo_);
              karaokeRoomInfo_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception, so callers can inspect whatever was
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped the same way, so callers of this constructor only see
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure, so unknown fields read up to that point are always
      // attached and frozen.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static RoomOptionalInfo parseFrom(InputStream input) throws IOException {
    // When PatchProxy returns anything other than the PatchProxyResult.class sentinel, a patch has
    // handled the call, and its result is returned in place of the normal parse. The string
    // argument selects which patch entry applies.
    Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RoomOptionalInfo.class, "48");
    // parseWithIOException rethrows the underlying IOException instead of wrapping it, so stream
    // errors reach the caller as their original type.
    return applyOneRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyOneRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  /**
   * This has the same patch check as parseFrom(InputStream). The registry lets extension fields in
   * nested messages be recognized.
   */
  public static RoomOptionalInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomOptionalInfo.class, "49");
    return applyTwoRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyTwoRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Use this overload when the caller already has a CodedInputStream, for example when reading
   * several messages from one stream.
   */
  public static RoomOptionalInfo parseFrom(CodedInputStream input)
      throws IOException {
    Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RoomOptionalInfo.class, "52");
    return applyOneRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyOneRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static RoomOptionalInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomOptionalInfo.class, "53");
    return applyTwoRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyTwoRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Mutable counterpart of RoomOptionalInfo. Each sub-message lives either in its plain field or
   * in its SingleFieldBuilderV3, never both at once.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomOptionalInfoOrBuilder {
    /**
     * Returns the descriptor that reflection-based protobuf code uses to find this message's
     * fields.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HisenseKlinkMsgProto.roomOptionalInfoDescriptor;
    }

    /**
     * A field builder is non-null only after a nested builder has been requested. From then on it
     * owns the value, and the matching plain field is not read.
     */
    public SingleFieldBuilderV3<
        ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder> pickMusicsBuilder_;
    public SingleFieldBuilderV3<
            CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> ceremonyBuilder_;
    public SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder> paiBuilder_;
    public SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder> teamVoteBuilder_;
    public SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder> chorusBuilder_;
    public SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder> liveStreamBuilder_;
    public SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder> zennoRioBuilder_;
    public SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder> screeningBuilder_;
    public SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder> intimateBuilder_;
    public SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder> luckyBagBuilder_;
    public SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder> cpHoneyBuilder_;
    public SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder> entGameBuilder_;
    public SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder> bottomBannerInfoBuilder_;
    public SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder> liveMultiPkBuilder_;
    public SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder> gamePartyBuilder_;
    public SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder> battleBuilder_;
    public SingleFieldBuilderV3<CybeVioInfoOptional, CybeVioInfoOptional.Builder, CybeVioInfoOptionalOrBuilder> cybeVioBuilder_;
    public SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder> karaokeRoomInfoBuilder_;

    /**
     * The plain fields hold values only while the matching field builder is null. Null means the
     * field is unset.
     */
    public ValbeTecList pickMusics_ = null;
    public CeremonyInfo ceremony_ = null;
    public RoomPaiOptional pai_ = null;
    public RoomTeamVoteInfoOptional teamVote_ = null;
    public ChorusInfoOptional chorus_ = null;
    public LiveStreamOptional liveStream_ = null;
    public ZennoRioOptional zennoRio_ = null;
    public ScreeningRoomOptional screening_ = null;
    public IntimateBattleOptional intimate_ = null;
    public LuckyBagOptional luckyBag_ = null;
    public CpHoneyLineOptional cpHoney_ = null;
    public EntGameOptional entGame_ = null;
    public RoomBottomBannerOptional bottomBannerInfo_ = null;
    public LiveMultiPkOptional liveMultiPk_ = null;
    public GamePartyOptional gameParty_ = null;
    public RoomBattleOptional battle_ = null;
    public CybeVioInfoOptional cybeVio_ = null;
    public KaraokeRoomInfoOptional karaokeRoomInfo_ = null;

    /**
     * The patch check runs first. If a patch supplies a result, the local state is left untouched.
     */
    public Builder clearBattle() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "140");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        // Without a field builder, the plain value is nulled and onChanged() is called, so a
        // parent builder learns that this one is dirty.
        if (battleBuilder_ == null) {
          battle_ = null;
          onChanged();
        } else {
          // With a field builder, both the value and the builder are dropped. Later access then
          // falls back to battle_, which is now null, and any nested builder obtained earlier no
          // longer affects this one.
          battle_ = null;
          battleBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * This follows the same pattern as clearBattle(). The patch check runs first, then either the
     * plain value or both the value and its field builder are dropped.
     */
    public Builder clearBottomBannerInfo() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "116");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (bottomBannerInfoBuilder_ == null) {
          bottomBannerInfo_ = null;
          onChanged();
        } else {
          bottomBannerInfo_ = null;
          bottomBannerInfoBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * This is the same clearing pattern as clearBattle(), applied to ceremony_ and
     * ceremonyBuilder_.
     */
    public Builder clearCeremony() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "28");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (ceremonyBuilder_ == null) {
          ceremony_ = null;
          onChanged();
        } else {
          ceremony_ = null;
          ceremonyBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * This is the same clearing pattern as clearBattle(), applied to chorus_ and chorusBuilder_.
     */
    public Builder clearChorus() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "52");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (chorusBuilder_ == null) {
          chorus_ = null;
          onChanged();
        } else {
          chorus_ = null;
          chorusBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * This is the same clearing pattern as clearBattle(), applied to zennoRio_ and
     * zennoRioBuilder_.
     */
    public Builder clearZennoRio() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "68");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (zennoRioBuilder_ == null) {
          zennoRio_ = null;
          onChanged();
        } else {
          zennoRio_ = null;
          zennoRioBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * This is the same clearing pattern as clearBattle(), applied to cpHoney_ and cpHoneyBuilder_.
     */
    public Builder clearCpHoney() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "100");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (cpHoneyBuilder_ == null) {
          cpHoney_ = null;
          onChanged();
        } else {
          cpHoney_ = null;
          cpHoneyBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * This is the same clearing pattern as clearBattle(), applied to entGame_ and entGameBuilder_.
     */
    public Builder clearEntGame() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "108");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (entGameBuilder_ == null) {
          entGame_ = null;
          onChanged();
        } else {
          entGame_ = null;
          entGameBuilder_ = null;
        }

        return this;
      }
    }
  }
}
