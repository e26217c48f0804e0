package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {
    /**
     * These are the wire tags of the eighteen message fields, numbers 1 to 18 with no gaps, listed
     * by name rather than by number. Changing a number makes data encoded with the old tag land in
     * unknown fields instead of the field.
     */
    public static final int BATTLE_FIELD_NUMBER = 16;
    public static final int BOTTOM_BANNER_INFO_FIELD_NUMBER = 13;
    public static final int CEREMONY_FIELD_NUMBER = 2;
    public static final int CHORUS_FIELD_NUMBER = 5;
    public static final int CLOUD_GAME_FIELD_NUMBER = 7;
    public static final int CP_HONEY_FIELD_NUMBER = 11;
    public static final int ENT_GAME_FIELD_NUMBER = 12;
    public static final int GAME_PARTY_FIELD_NUMBER = 15;
    public static final int INTIMATE_FIELD_NUMBER = 9;
    public static final int KARAOKE_ROOM_INFO_FIELD_NUMBER = 18;
    public static final int LIVE_MULTI_PK_FIELD_NUMBER = 14;
    public static final int LIVE_STREAM_FIELD_NUMBER = 6;
    public static final int LUCKY_BAG_FIELD_NUMBER = 10;
    public static final int PAI_FIELD_NUMBER = 3;
    public static final int PICK_MUSICS_FIELD_NUMBER = 1;
    public static final int PICK_ROOM_FIELD_NUMBER = 17;
    public static final int SCREENING_FIELD_NUMBER = 8;
    public static final int TEAM_VOTE_FIELD_NUMBER = 4;
    /**
     * Fixed at zero so that Java serialization does not depend on this class's member layout.
     */
    public static final long serialVersionUID = 0L;
    /**
     * This is the shared empty message that every new builder starts from. It must not be
     * modified, because getDefaultInstance() hands out this same object.
     */
    public static final RoomOptionalInfo DEFAULT_INSTANCE = new RoomOptionalInfo();
    public static final Parser<RoomOptionalInfo> PARSER = new AbstractParser<RoomOptionalInfo>() {
        // "Partial" means missing required data does not fail here. The library's parseFrom
        // methods run that check after this returns.
        @Override
        public RoomOptionalInfo parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            // A hotfix patch may supply the result instead of the regular parsing
            Object o = PatchProxy.applyTwoRefs(stream, lite, this, getClass(), "1");
            // PatchProxyResult.class is the sentinel for "no patch". Any other value, including
            // null, is returned as the result in place of the normal path.
            if (o != PatchProxyResult.class) {
                return (RoomOptionalInfo) o;
            }
            // All field decoding happens in the stream constructor. Malformed input surfaces as
            // InvalidProtocolBufferException.
            return new RoomOptionalInfo(stream, lite);
        }
    };
    /**
     * -1 means the initialization check has not been computed yet; 0 and 1 cache its result.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Every field holds null while unset. Anything writing these public fields directly must keep
     * null for absence, because equals and the getters rely on that.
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

    public static RoomOptionalInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The descriptor comes from the file-level holder, which must be initialized before any
     * reflective access to this type.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.roomOptionalInfoDescriptor;
    }

    public static RoomOptionalInfo.Builder newBuilder() {
        // The last argument is the key used for the patch lookup. It does not match the field
        // numbers: getBattle uses "32" while battle is field 16.
        Object o = PatchProxy.apply(null, null, RoomOptionalInfo.class, "55");
        if (o != PatchProxyResult.class) {
            return (RoomOptionalInfo.Builder) o;
        }
        // The builder starts from the empty default instance, so no field is set until a caller
        // sets it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RoomOptionalInfo parseDelimitedFrom(InputStream stream) throws IOException {
        // The stream must start with a varint length prefix, and only that many bytes are
        // consumed, so several messages can follow one another on one stream. A stream already at
        // its end yields null rather than an exception.
        Object o = PatchProxy.applyOneRefs(stream, null, RoomOptionalInfo.class, "50");
        if (o != PatchProxyResult.class) {
            return (RoomOptionalInfo) o;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
    }

    public static RoomOptionalInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        // Reads the buffer's remaining bytes as one whole message. Malformed or incomplete data
        // throws instead of returning a partial message.
        Object o = PatchProxy.applyOneRefs(buffer, null, RoomOptionalInfo.class, "42");
        if (o != PatchProxyResult.class) {
            return (RoomOptionalInfo) o;
        }
        return PARSER.parseFrom(buffer);
    }

    /**
     * The same parser instance is shared by every static parse method here.
     */
    public static Parser<RoomOptionalInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object o) {
        // Equality has the same patch hook as the other methods. A patched result is unboxed
        // directly, so it must be a Boolean.
        Object patched = PatchProxy.applyOneRefs(o, this, RoomOptionalInfo.class, "40");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        boolean result = true;
        if (o == this) {
            return true;
        }
        // Any other type goes to the library's generic, descriptor-based comparison instead of the
        // field-by-field chain below.
        if (!(o instanceof RoomOptionalInfo)) {
            return super.equals(o);
        }
        RoomOptionalInfo info = (RoomOptionalInfo) o;
        // Each flag carries the result of all comparisons made so far
        int pickMusicsSame;
        // Each flag folds in every earlier flag, so once a field differs, all later flags stay 0
        // and karaokeRoomInfoSame alone carries the outcome. For example, if only pai differs,
        // paiSame becomes 0, then teamVoteSame, chorusSame and every later flag are 0 too. A new
        // field needs a block chained from karaokeRoomInfoSame, and its flag must then replace
        // karaokeRoomInfoSame in the final return.
        if (hasPickMusics() == info.hasPickMusics()) {
            pickMusicsSame = 1;
        } else {
            pickMusicsSame = 0;
        }
        // Values are compared only when this side has the field. If only the other side has it,
        // the presence check above has already cleared the flag. An unset field therefore differs
        // from one explicitly set to an empty message, because their presence differs.
        if (hasPickMusics()) {
            if (pickMusicsSame != 0 && getPickMusics().equals(info.getPickMusics())) {
                pickMusicsSame = 1;
            } else {
                pickMusicsSame = 0;
            }
        }
        int ceremonySame;
        if (pickMusicsSame != 0 && hasCeremony() == info.hasCeremony()) {
            ceremonySame = 1;
        } else {
            ceremonySame = 0;
        }
        if (hasCeremony()) {
            if (ceremonySame != 0 && getCeremony().equals(info.getCeremony())) {
                ceremonySame = 1;
            } else {
                ceremonySame = 0;
            }
        }
        int paiSame;
        if (ceremonySame != 0 && hasPai() == info.hasPai()) {
            paiSame = 1;
        } else {
            paiSame = 0;
        }
        if (hasPai()) {
            if (paiSame != 0 && getPai().equals(info.getPai())) {
                paiSame = 1;
            } else {
                paiSame = 0;
            }
        }
        int teamVoteSame;
        if (paiSame != 0 && hasTeamVote() == info.hasTeamVote()) {
            teamVoteSame = 1;
        } else {
            teamVoteSame = 0;
        }
        if (hasTeamVote()) {
            if (teamVoteSame != 0 && getTeamVote().equals(info.getTeamVote())) {
                teamVoteSame = 1;
            } else {
                teamVoteSame = 0;
            }
        }
        int chorusSame;
        if (teamVoteSame != 0 && hasChorus() == info.hasChorus()) {
            chorusSame = 1;
        } else {
            chorusSame = 0;
        }
        if (hasChorus()) {
            if (chorusSame != 0 && getChorus().equals(info.getChorus())) {
                chorusSame = 1;
            } else {
                chorusSame = 0;
            }
        }
        int liveStreamSame;
        if (chorusSame != 0 && hasLiveStream() == info.hasLiveStream()) {
            liveStreamSame = 1;
        } else {
            liveStreamSame = 0;
        }
        if (hasLiveStream()) {
            if (liveStreamSame != 0 && getLiveStream().equals(info.getLiveStream())) {
                liveStreamSame = 1;
            } else {
                liveStreamSame = 0;
            }
        }
        int zennoRioSame;
        if (liveStreamSame != 0 && hasZennoRio() == info.hasZennoRio()) {
            zennoRioSame = 1;
        } else {
            zennoRioSame = 0;
        }
        if (hasZennoRio()) {
            if (zennoRioSame != 0 && getZennoRio().equals(info.getZennoRio())) {
                zennoRioSame = 1;
            } else {
                zennoRioSame = 0;
            }
        }
        int screeningSame;
        if (zennoRioSame != 0 && hasScreening() == info.hasScreening()) {
            screeningSame = 1;
        } else {
            screeningSame = 0;
        }
        if (hasScreening()) {
            if (screeningSame != 0 && getScreening().equals(info.getScreening())) {
                screeningSame = 1;
            } else {
                screeningSame = 0;
            }
        }
        int intimateSame;
        if (screeningSame != 0 && hasIntimate() == info.hasIntimate()) {
            intimateSame = 1;
        } else {
            intimateSame = 0;
        }
        if (hasIntimate()) {
            if (intimateSame != 0 && getIntimate().equals(info.getIntimate())) {
                intimateSame = 1;
            } else {
                intimateSame = 0;
            }
        }
        int luckyBagSame;
        if (intimateSame != 0 && hasLuckyBag() == info.hasLuckyBag()) {
            luckyBagSame = 1;
        } else {
            luckyBagSame = 0;
        }
        if (hasLuckyBag()) {
            if (luckyBagSame != 0 && getLuckyBag().equals(info.getLuckyBag())) {
                luckyBagSame = 1;
            } else {
                luckyBagSame = 0;
            }
        }
        int cpHoneySame;
        if (luckyBagSame != 0 && hasCpHoney() == info.hasCpHoney()) {
            cpHoneySame = 1;
        } else {
            cpHoneySame = 0;
        }
        if (hasCpHoney()) {
            if (cpHoneySame != 0 && getCpHoney().equals(info.getCpHoney())) {
                cpHoneySame = 1;
            } else {
                cpHoneySame = 0;
            }
        }
        int entGameSame;
        if (cpHoneySame != 0 && hasEntGame() == info.hasEntGame()) {
            entGameSame = 1;
        } else {
            entGameSame = 0;
        }
        if (hasEntGame()) {
            if (entGameSame != 0 && getEntGame().equals(info.getEntGame())) {
                entGameSame = 1;
            } else {
                entGameSame = 0;
            }
        }
        int bottomBannerInfoSame;
        if (entGameSame != 0 && hasBottomBannerInfo() == info.hasBottomBannerInfo()) {
            bottomBannerInfoSame = 1;
        } else {
            bottomBannerInfoSame = 0;
        }
        if (hasBottomBannerInfo()) {
            if (bottomBannerInfoSame != 0 && getBottomBannerInfo().equals(info.getBottomBannerInfo())) {
                bottomBannerInfoSame = 1;
            } else {
                bottomBannerInfoSame = 0;
            }
        }
        int liveMultiPkSame;
        if (bottomBannerInfoSame != 0 && hasLiveMultiPk() == info.hasLiveMultiPk()) {
            liveMultiPkSame = 1;
        } else {
            liveMultiPkSame = 0;
        }
        if (hasLiveMultiPk()) {
            if (liveMultiPkSame != 0 && getLiveMultiPk().equals(info.getLiveMultiPk())) {
                liveMultiPkSame = 1;
            } else {
                liveMultiPkSame = 0;
            }
        }
        int gamePartySame;
        if (liveMultiPkSame != 0 && hasGameParty() == info.hasGameParty()) {
            gamePartySame = 1;
        } else {
            gamePartySame = 0;
        }
        if (hasGameParty()) {
            if (gamePartySame != 0 && getGameParty().equals(info.getGameParty())) {
                gamePartySame = 1;
            } else {
                gamePartySame = 0;
            }
        }
        int battleSame;
        if (gamePartySame != 0 && hasBattle() == info.hasBattle()) {
            battleSame = 1;
        } else {
            battleSame = 0;
        }
        if (hasBattle()) {
            if (battleSame != 0 && getBattle().equals(info.getBattle())) {
                battleSame = 1;
            } else {
                battleSame = 0;
            }
        }
        int cybeVioSame;
        if (battleSame != 0 && hasCybeVio() == info.hasCybeVio()) {
            cybeVioSame = 1;
        } else {
            cybeVioSame = 0;
        }
        if (hasCybeVio()) {
            if (cybeVioSame != 0 && getCybeVio().equals(info.getCybeVio())) {
                cybeVioSame = 1;
            } else {
                cybeVioSame = 0;
            }
        }
        int karaokeRoomInfoSame;
        if (cybeVioSame != 0 && hasKaraokeRoomInfo() == info.hasKaraokeRoomInfo()) {
            karaokeRoomInfoSame = 1;
        } else {
            karaokeRoomInfoSame = 0;
        }
        if (hasKaraokeRoomInfo()) {
            if (karaokeRoomInfoSame != 0 && getKaraokeRoomInfo().equals(info.getKaraokeRoomInfo())) {
                karaokeRoomInfoSame = 1;
            } else {
                karaokeRoomInfoSame = 0;
            }
        }
        // Unknown fields must match too, so two messages with equal known fields but different
        // unrecognized wire data are not equal. result is still true here; the ternary only turns
        // a mismatch into false.
        return karaokeRoomInfoSame == 0 || !unknownFields.equals(info.unknownFields) ? false : result;
    }

    @Override
    public RoomBattleOptional getBattle() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "32");
        if (o != PatchProxyResult.class) {
            return (RoomBattleOptional) o;
        }
        // An unset field is stored as null. On this path callers get the type's shared default
        // instance instead, so they never see null. Use hasBattle() to tell an unset field from
        // one set to an empty message.
        RoomBattleOptional battle_ = this.battle_;
        return battle_ == null ? RoomBattleOptional.getDefaultInstance() : battle_;
    }

    @Override
    public RoomBattleOptionalOrBuilder getBattleOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "33");
        if (o != PatchProxyResult.class) {
            return (RoomBattleOptionalOrBuilder) o;
        }
        // The message is immutable, so the message itself serves as the read-only OrBuilder view.
        return getBattle();
    }

    @Override
    public RoomBottomBannerOptional getBottomBannerInfo() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "26");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerOptional) o;
        }
        RoomBottomBannerOptional bottomBannerInfo_ = this.bottomBannerInfo_;
        return bottomBannerInfo_ == null ? RoomBottomBannerOptional.getDefaultInstance() : bottomBannerInfo_;
    }

    @Override
    public RoomBottomBannerOptionalOrBuilder getBottomBannerInfoOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "27");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerOptionalOrBuilder) o;
        }
        return getBottomBannerInfo();
    }

    @Override
    public CeremonyInfo getCeremony() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "4");
        if (o != PatchProxyResult.class) {
            return (CeremonyInfo) o;
        }
        CeremonyInfo ceremony_ = this.ceremony_;
        return ceremony_ == null ? CeremonyInfo.getDefaultInstance() : ceremony_;
    }

    @Override
    public CeremonyInfoOrBuilder getCeremonyOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "5");
        if (o != PatchProxyResult.class) {
            return (CeremonyInfoOrBuilder) o;
        }
        return getCeremony();
    }

    @Override
    public ChorusInfoOptional getChorus() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "10");
        if (o != PatchProxyResult.class) {
            return (ChorusInfoOptional) o;
        }
        ChorusInfoOptional chorus_ = this.chorus_;
        return chorus_ == null ? ChorusInfoOptional.getDefaultInstance() : chorus_;
    }

    @Override
    public ChorusInfoOptionalOrBuilder getChorusOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "11");
        if (o != PatchProxyResult.class) {
            return (ChorusInfoOptionalOrBuilder) o;
        }
        return getChorus();
    }

    @Override
    public ZennoRioOptional getZennoRio() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "14");
        if (o != PatchProxyResult.class) {
            return (ZennoRioOptional) o;
        }
        ZennoRioOptional zennoRio_ = this.zennoRio_;
        return zennoRio_ == null ? ZennoRioOptional.getDefaultInstance() : zennoRio_;
    }

    @Override
    public ZennoRioOptionalOrBuilder getZennoRioOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "15");
        if (o != PatchProxyResult.class) {
            return (ZennoRioOptionalOrBuilder) o;
        }
        return getZennoRio();
    }

    @Override
    public CpHoneyLineOptional getCpHoney() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "22");
        if (o != PatchProxyResult.class) {
            return (CpHoneyLineOptional) o;
        }
        CpHoneyLineOptional cpHoney_ = this.cpHoney_;
        return cpHoney_ == null ? CpHoneyLineOptional.getDefaultInstance() : cpHoney_;
    }

    @Override
    public CpHoneyLineOptionalOrBuilder getCpHoneyOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "23");
        if (o != PatchProxyResult.class) {
            return (CpHoneyLineOptionalOrBuilder) o;
        }
        return getCpHoney();
    }

    @Override
    public EntGameOptional getEntGame() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "24");
        if (o != PatchProxyResult.class) {
            return (EntGameOptional) o;
        }
        EntGameOptional entGame_ = this.entGame_;
        return entGame_ == null ? EntGameOptional.getDefaultInstance() : entGame_;
    }

    @Override
    public EntGameOptionalOrBuilder getEntGameOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "25");
        if (o != PatchProxyResult.class) {
            return (EntGameOptionalOrBuilder) o;
        }
        return getEntGame();
    }

    @Override
    public GamePartyOptional getGameParty() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "30");
        if (o != PatchProxyResult.class) {
            return (GamePartyOptional) o;
        }
        GamePartyOptional gameParty_ = this.gameParty_;
        return gameParty_ == null ? GamePartyOptional.getDefaultInstance() : gameParty_;
    }

    @Override
    public GamePartyOptionalOrBuilder getGamePartyOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "31");
        if (o != PatchProxyResult.class) {
            return (GamePartyOptionalOrBuilder) o;
        }
        return getGameParty();
    }

    @Override
    public IntimateBattleOptional getIntimate() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "18");
        if (o != PatchProxyResult.class) {
            return (IntimateBattleOptional) o;
        }
        IntimateBattleOptional intimate_ = this.intimate_;
        return intimate_ == null ? IntimateBattleOptional.getDefaultInstance() : intimate_;
    }

    @Override
    public IntimateBattleOptionalOrBuilder getIntimateOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "19");
        if (o != PatchProxyResult.class) {
            return (IntimateBattleOptionalOrBuilder) o;
        }
        return getIntimate();
    }

    @Override
    public KaraokeRoomInfoOptional getKaraokeRoomInfo() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "36");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptional) o;
        }
        KaraokeRoomInfoOptional karaokeRoomInfo_ = this.karaokeRoomInfo_;
        return karaokeRoomInfo_ == null ? KaraokeRoomInfoOptional.getDefaultInstance() : karaokeRoomInfo_;
    }

    @Override
    public KaraokeRoomInfoOptionalOrBuilder getKaraokeRoomInfoOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "37");
        if (o != PatchProxyResult.class) {
            return (KaraokeRoomInfoOptionalOrBuilder) o;
        }
        return getKaraokeRoomInfo();
    }

    @Override
    public LiveMultiPkOptional getLiveMultiPk() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "28");
        if (o != PatchProxyResult.class) {
            return (LiveMultiPkOptional) o;
        }
        LiveMultiPkOptional liveMultiPk_ = this.liveMultiPk_;
        return liveMultiPk_ == null ? LiveMultiPkOptional.getDefaultInstance() : liveMultiPk_;
    }

    @Override
    public LiveMultiPkOptionalOrBuilder getLiveMultiPkOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "29");
        if (o != PatchProxyResult.class) {
            return (LiveMultiPkOptionalOrBuilder) o;
        }
        return getLiveMultiPk();
    }

    @Override
    public LiveStreamOptional getLiveStream() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "12");
        if (o != PatchProxyResult.class) {
            return (LiveStreamOptional) o;
        }
        LiveStreamOptional liveStream_ = this.liveStream_;
        return liveStream_ == null ? LiveStreamOptional.getDefaultInstance() : liveStream_;
    }

    @Override
    public LiveStreamOptionalOrBuilder getLiveStreamOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "13");
        if (o != PatchProxyResult.class) {
            return (LiveStreamOptionalOrBuilder) o;
        }
        return getLiveStream();
    }

    @Override
    public LuckyBagOptional getLuckyBag() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "20");
        if (o != PatchProxyResult.class) {
            return (LuckyBagOptional) o;
        }
        LuckyBagOptional luckyBag_ = this.luckyBag_;
        return luckyBag_ == null ? LuckyBagOptional.getDefaultInstance() : luckyBag_;
    }

    @Override
    public LuckyBagOptionalOrBuilder getLuckyBagOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "21");
        if (o != PatchProxyResult.class) {
            return (LuckyBagOptionalOrBuilder) o;
        }
        return getLuckyBag();
    }

    @Override
    public RoomPaiOptional getPai() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "6");
        if (o != PatchProxyResult.class) {
            return (RoomPaiOptional) o;
        }
        // Same null-to-default rule as the other getters. Use hasPai() to tell an unset field from
        // one set to an empty message.
        RoomPaiOptional pai_ = this.pai_;
        return pai_ == null ? RoomPaiOptional.getDefaultInstance() : pai_;
    }
}
