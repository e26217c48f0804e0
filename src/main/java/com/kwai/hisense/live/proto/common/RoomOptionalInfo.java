/*
 * Parses, holds and writes a protobuf message made of eighteen optional sub-message fields,
 * numbered 1 to 18, and supplies a mutable Builder for it. Input bytes reach the private stream
 * constructor through PARSER, which every static parse method uses; the constructor reads tags
 * until readTag returns 0 and keeps tags it does not list in unknownFields. Output goes through
 * getSerializedSize, which caches the total in memoizedSize, then writeTo, which emits each
 * non-null field in ascending number order and the unknown fields last. The Builder keeps each
 * field either as a plain message or inside a lazily created SingleFieldBuilderV3, and
 * buildPartial copies whichever one is live into a new message. Almost every method first asks
 * PatchProxy for a result and runs its own body only when the PatchProxyResult.class sentinel
 * comes back.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedOutputStream;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Objects;
import com.google.protobuf.Message;

// Protobuf message holding up to 18 optional sub-messages, one per room feature. Each field is
// null when the sender did not include it.
// Immutable message form. Each sub-message field is null when unset, so every reader in the
// builder below maps null to the type's default instance.
// Room message with eight optional sub-messages. Each field is null until assigned.
// 房间可选数据
// Protobuf message whose fields are all optional sub-messages. A null field means the sub-message
// is absent, so presence is a null test, not a comparison with a default value.
// Message that carries one optional sub-message per room feature (karaoke, pick room, battle, game
// party, and so on). Each field is its own message type, so the blocks are independent of each
// other.
// Message with eighteen optional sub-message fields. A null field means that sub-message is unset.
// Holds the optional room sections. Each section is a nested message held in its own field.
public final class RoomOptionalInfo extends GeneratedMessageV3 implements RoomOptionalInfoOrBuilder {
    /**
     * Field numbers of the eighteen sub-messages. writeTo, getSerializedSize and hashCode write
     * these numbers as literals, and the parsing constructor switches on precomputed tags, so
     * editing a value here alone does not change what this class reads or writes on the wire.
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
    public static final long serialVersionUID = 0L;
    /**
     * Shared message with all eighteen fields null. getDefaultInstance and
     * getDefaultInstanceForType return it, toBuilder skips merging when called on it, and
     * Builder.mergeFrom(RoomOptionalInfo) returns at once when handed this exact object.
     */
    public static final RoomOptionalInfo DEFAULT_INSTANCE = new RoomOptionalInfo();
    /**
     * The one parser behind every static parseFrom and parseDelimitedFrom here and behind
     * Builder.mergeFrom(CodedInputStream, ExtensionRegistryLite). parsePartialFrom runs the
     * private stream constructor, so each call allocates a new message, even for empty input.
     */
    public static final Parser<RoomOptionalInfo> PARSER = new AbstractParser<RoomOptionalInfo>() {
        @Override
        public RoomOptionalInfo parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            // A hotfix patch may supply the result instead of the regular parsing
            Object o = PatchProxy.applyTwoRefs(stream, lite, this, getClass(), "1");
            // Any value other than the sentinel, including null, is cast and returned, so a patch
            // must hand back a RoomOptionalInfo or null; anything else fails with
            // ClassCastException here.
            if (o != PatchProxyResult.class) {
                return (RoomOptionalInfo) o;
            }
            // On malformed input the constructor throws InvalidProtocolBufferException carrying
            // the partly filled message, which Builder.mergeFrom(CodedInputStream, ...) retrieves
            // through getUnfinishedMessage and merges before rethrowing.
            return new RoomOptionalInfo(stream, lite);
        }
    };
    /**
     * Cache for isInitialized with three states: -1 not yet computed, 1 true, 0 false. The code in
     * this class only ever stores 1, on the first call to isInitialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Every field holds null while unset. Anything writing these public fields directly must keep
     * null for absence, because equals and the getters rely on that.
     */
    // The fields are declared in the reverse order of their field numbers. karaokeRoomInfo_ is field
    // 18 (tag 146) and pickMusics_ is field 1 (tag 10).
    public KaraokeRoomInfoOptional karaokeRoomInfo_;
    /**
     * cybeVio_ is field 17 and arrives under tag 138, which is 17 × 8 + 2, where 2 is the
     * length-delimited wire type used for every sub-message here.
     */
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
    /**
     * zennoRio_ is field 7 and is read under tag 58 (7 × 8 + 2); where a field sits in this list
     * has no effect on the wire order, which follows field numbers.
     */
    public ZennoRioOptional zennoRio_;
    public LiveStreamOptional liveStream_;
    public ChorusInfoOptional chorus_;
    public RoomTeamVoteInfoOptional teamVote_;
    public RoomPaiOptional pai_;
    public CeremonyInfo ceremony_;
    /**
     * pickMusics_ is written first by writeTo, counted first by getSerializedSize and compared
     * first by equals, since all three walk the fields from number 1 upward.
     */
    public ValbeTecList pickMusics_;

    /**
     * Returns the shared empty message. A message parsed from empty input is a different object
     * with the same contents, so compare with equals rather than ==.
     */
    public static RoomOptionalInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Descriptor shared with Builder.getDescriptor and Builder.getDescriptorForType; hashCode
     * mixes its hash in as the first step, so every message of this type starts from the same
     * seed.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.roomOptionalInfoDescriptor;
    }

    public static RoomOptionalInfo.Builder newBuilder() {
        // Without a patch, returns DEFAULT_INSTANCE.toBuilder(), which the identity check in
        // toBuilder turns into a plain new Builder with nothing merged into it.
        Object o = PatchProxy.apply(null, null, RoomOptionalInfo.class, "55");
        if (o != PatchProxyResult.class) {
            return (RoomOptionalInfo.Builder) o;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads one varint length prefix and then exactly that many bytes as one message, so several
     * messages can follow each other in one stream. Per protobuf, it returns null when the stream
     * is already at its end, and stream errors arrive as IOException.
     */
    public static RoomOptionalInfo parseDelimitedFrom(InputStream stream) throws IOException {
        Object o = PatchProxy.applyOneRefs(stream, null, RoomOptionalInfo.class, "50");
        if (o != PatchProxyResult.class) {
            return (RoomOptionalInfo) o;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
    }

    /**
     * Parses all remaining bytes of the buffer as one whole message; malformed input raises
     * InvalidProtocolBufferException and no partial message is returned to the caller.
     */
    public static RoomOptionalInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        Object o = PatchProxy.applyOneRefs(buffer, null, RoomOptionalInfo.class, "42");
        if (o != PatchProxyResult.class) {
            return (RoomOptionalInfo) o;
        }
        return PARSER.parseFrom(buffer);
    }

    public static Parser<RoomOptionalInfo> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object o) {
        // A patched result must be a Boolean. It is unboxed on return, so a null supplied by a
        // patch would throw NullPointerException instead of producing a comparison result.
        Object patched = PatchProxy.applyOneRefs(o, this, RoomOptionalInfo.class, "40");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        boolean result = true;
        if (o == this) {
            return true;
        }
        // Any other argument, including null, goes to the superclass comparison, so equals(null)
        // returns false without reading any of the eighteen fields here.
        if (!(o instanceof RoomOptionalInfo)) {
            return super.equals(o);
        }
        RoomOptionalInfo info = (RoomOptionalInfo) o;
        // Each flag carries the result of all comparisons made so far
        int pickMusicsSame;
        // Each of the eighteen fields gets two tests in number order: presence must match, and
        // when this message has the field, both values must be equal. Example: this message sets
        // pickMusics and the other does not, so pickMusicsSame becomes 0 and stays 0 through every
        // later flag.
        if (hasPickMusics() == info.hasPickMusics()) {
            pickMusicsSame = 1;
        } else {
            pickMusicsSame = 0;
        }
        // When this message lacks the field, a passed presence test means the other lacks it as
        // well, so there is no value to compare and the flag keeps its presence result.
        if (hasPickMusics()) {
            if (pickMusicsSame != 0 && getPickMusics().equals(info.getPickMusics())) {
                pickMusicsSame = 1;
            } else {
                pickMusicsSame = 0;
            }
        }
        int ceremonySame;
        // Every flag starts from the previous one, so a single early mismatch reaches
        // karaokeRoomInfoSame unchanged. Because && short-circuits, no sub-message equals call
        // runs once a flag is 0, which keeps the cost of a failed comparison low.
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
        // zennoRio_ is compared seventh, matching field number 7 in writeTo; the comparisons
        // follow field numbers, not the order in which the fields are declared above.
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
        // Field 18 closes the chain, so karaokeRoomInfoSame holds the combined outcome of all
        // eighteen presence and value checks.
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
        // Messages that agree on every field still differ if their unknown fields differ, for
        // example when only one was parsed from bytes containing a tag that no case in the parsing
        // constructor handles. result starts true and is returned only when both tests pass.
        return karaokeRoomInfoSame == 0 || !unknownFields.equals(info.unknownFields) ? false : result;
    }

    /**
     * Returns field 16. The PatchProxy check runs first; if a patch returns an object, it is cast
     * and returned and battle_ is never read.
     */
    @Override
    public RoomBattleOptional getBattle() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "32");
        if (o != PatchProxyResult.class) {
            return (RoomBattleOptional) o;
        }
        // The field is copied to a local so the null test and the return read the same reference.
        // An unset field yields the shared default instance, never null; only hasBattle tells
        // unset apart from an explicitly set empty message.
        RoomBattleOptional battle_ = this.battle_;
        return battle_ == null ? RoomBattleOptional.getDefaultInstance() : battle_;
    }

    @Override
    public RoomBattleOptionalOrBuilder getBattleOrBuilder() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "33");
        if (o != PatchProxyResult.class) {
            return (RoomBattleOptionalOrBuilder) o;
        }
        // A built message cannot be edited, so the read-only OrBuilder view is simply the message
        // itself, default instance included.
        return getBattle();
    }

    @Override
    public RoomBottomBannerOptional getBottomBannerInfo() {
        Object o = PatchProxy.apply(null, this, RoomOptionalInfo.class, "26");
        if (o != PatchProxyResult.class) {
            return (RoomBottomBannerOptional) o;
        }
        // bottomBannerInfo_ is field 13. When it is null, callers get the shared default while
        // writeTo and getSerializedSize skip the field completely, adding zero bytes.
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
        // Field 2. An unset field returns a default CeremonyInfo that compares equal to an
        // explicitly set empty one, yet hasCeremony tells them apart, and equals on this message
        // checks presence before comparing values.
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
        // Field 5, filled by the parsing constructor under tag 42; the null-to-default rule is the
        // same as for every other field here.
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
        // Field 7. Reading through this getter never creates state: a missing value stays null in
        // zennoRio_ and only the shared default is handed out.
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
        // Field 11, tag 90. Callers that need to know whether the sender included it must call
        // hasCpHoney, because this getter never returns null.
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
        // Field 12, tag 98; the result is the parsed or built sub-message itself, not a copy.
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
        // Field 15, the highest number whose tag (122) still fits in one byte on the wire.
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
        // Field 9, tag 74. The default instance returned for null is shared by every
        // RoomOptionalInfo, so it must not be treated as belonging to this message.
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
        // Field 18, the highest number here: last in writeTo, last in getSerializedSize and the
        // final link of the equals chain.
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
        // Field 14, tag 114; unset reads return LiveMultiPkOptional's shared default.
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
        // Field 6, tag 50. As with every getter in this message, the value is read from a public
        // field, so presence is exactly whether liveStream_ is non-null.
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
        // Field 10, tag 82; absent on the wire means null here and the shared default through this
        // getter.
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
        // Field 3, tag 26; the parsing constructor is the only code in this message that assigns
        // pai_ from input.
        RoomPaiOptional pai_ = this.pai_;
        return pai_ == null ? RoomPaiOptional.getDefaultInstance() : pai_;
    }

  // Reads the wire format; a sub-message seen again is merged into the one already read.
  private RoomOptionalInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first, so all eighteen fields start null and only those
    // present in the input become non-null.
    this();
    // A null registry is rejected before any byte is consumed; the finally block below still runs
    // and installs an empty unknown-field set.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unmatched tags collect here and are installed in the finally block, so a message handed out
    // with a parse failure still carries what was collected up to that point.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // The loop ends on tag 0 or when parseUnknownFieldProto3 reports it cannot continue; any
      // exception also leaves it through the catch blocks below.
      while (!done) {
        // readTag returns 0 at the end of the input. Each case value equals field number × 8 + 2,
        // wire type 2 marking a length-delimited value; for example tag 26 is 3 × 8 + 2, field 3,
        // pai_.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // default is written before the cases, but Java picks the branch by value, so it only
          // runs for tags no case lists. That includes a known field number sent with another wire
          // type, which is kept as an unknown field rather than read into the sub-message.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // If field 1 already appeared earlier in this input, the earlier value is turned into
            // a builder first, so the second occurrence merges into it instead of replacing it.
            // Example: two tag-10 entries yield one ValbeTecList combined by protobuf merge rules.
            ValbeTecList.Builder subBuilder = null;
            if (pickMusics_ != null) {
              subBuilder = pickMusics_.toBuilder();
            }
            // readMessage reads the length prefix and parses exactly that many bytes with
            // ValbeTecList's parser, passing the registry on to nested messages.
            pickMusics_ = input.readMessage(ValbeTecList.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(pickMusics_);
              // buildPartial skips the required-field check, in line with the partial parse this
              // constructor performs.
              pickMusics_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is field 2 (2 × 8 + 2), CeremonyInfo; a repeat is merged into the earlier value
          // as in case 10.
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
          // Tag 26 is field 3 (3 × 8 + 2), RoomPaiOptional, merged on repeat.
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
          // Tag 34 is field 4 (4 × 8 + 2), RoomTeamVoteInfoOptional, merged on repeat.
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
          // Tag 42 is field 5 (5 × 8 + 2), ChorusInfoOptional, merged on repeat.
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
          // Tag 50 is field 6 (6 × 8 + 2), LiveStreamOptional, merged on repeat.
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
          // Tag 58 is field 7 (7 × 8 + 2), ZennoRioOptional, merged on repeat.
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
          // Tag 66 is field 8 (8 × 8 + 2), ScreeningRoomOptional, merged on repeat.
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
          // Tag 74 is field 9 (9 × 8 + 2), IntimateBattleOptional, merged on repeat.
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
          // Tag 82 is field 10 (10 × 8 + 2), LuckyBagOptional, merged on repeat.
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
          // Tag 90 is field 11 (11 × 8 + 2), CpHoneyLineOptional, merged on repeat.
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
          // Tag 98 is field 12 (12 × 8 + 2), EntGameOptional, merged on repeat.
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
          // Tag 106 is field 13 (13 × 8 + 2), RoomBottomBannerOptional, merged on repeat.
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
          // Tag 114 is field 14 (14 × 8 + 2), LiveMultiPkOptional, merged on repeat.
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
          // Tag 122 is field 15 (15 × 8 + 2), GamePartyOptional; this is the last tag below 128,
          // so it takes one byte on the wire.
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
          // Tag 130 is field 16 (16 × 8 + 2). Tags of 128 or more need two varint bytes, here 0x82
          // 0x01, but readTag returns the decoded value, so the case looks the same as the others.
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
          // Tag 138 is field 17 (17 × 8 + 2), CybeVioInfoOptional, two bytes on the wire and
          // merged on repeat.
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
          // Tag 146 is field 18 (18 × 8 + 2), KaraokeRoomInfoOptional, the last known field; two
          // bytes on the wire and merged on repeat.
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
      // The partly filled message travels with the exception, holding every field read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other stream failures are wrapped, so callers of the parser see one exception type, again
      // with the unfinished message attached.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unfinished message attached to an exception above
      // also receives the unknown fields gathered before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Reads the stream to its end as one message, so the stream must hold exactly that one message;
   * several messages in one stream need parseDelimitedFrom instead.
   */
  public static RoomOptionalInfo parseFrom(InputStream input) throws IOException {
    Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RoomOptionalInfo.class, "48");
    return applyOneRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyOneRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static RoomOptionalInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Same as the overload above, with the registry handed on to every nested readMessage call so
    // that extensions of sub-messages can be resolved.
    Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomOptionalInfo.class, "49");
    return applyTwoRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyTwoRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads until readTag returns 0, which happens at the end of the stream or at a limit the caller
   * has pushed onto it.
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
    // Passing a null registry reaches the parsing constructor's null check and ends in
    // NullPointerException rather than a parse error.
    Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomOptionalInfo.class, "53");
    return applyTwoRefs != PatchProxyResult.class ? (RoomOptionalInfo) applyTwoRefs : GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Mutable counterpart of RoomOptionalInfo. Each sub-message lives either in its plain field or
   * in its SingleFieldBuilderV3, never both at once.
   */
  // Mutable builder. Each sub-message lives either in its plain field or in its matching
  // SingleFieldBuilderV3, never both. Once the field builder exists, the plain field is kept null
  // and all reads go through the field builder.
  // Each of the eight sub-messages lives in one of two places. It is held in its plain field
  // until that field's SingleFieldBuilderV3 is created, and in the builder after that. All
  // getters check the builder before the plain field.
  // Each optional sub-message is held either as a plain message field or through a lazily created
  // SingleFieldBuilderV3, never both. Once the field builder exists it holds the value and the
  // plain field stays null. Every method first gives an installed Robust patch the chance to
  // supply its result. Only the PatchProxyResult.class sentinel falls through to the code below.
  // Each sub-message is held in one of two forms: a built message, or a SingleFieldBuilderV3
  // once one exists. While that builder is non-null, the merge methods here write only through
  // it and leave the plain field untouched.
  // Every accessor first offers the call to a Robust hot patch; PatchProxyResult.class means none handled it.
  // Each sub-message lives either in its plain field or, once created, in its
  // SingleFieldBuilderV3. clear and buildPartial check the builder first for every field.
  // Builds RoomOptionalInfo. Each section has a plain message field and an optional
  // SingleFieldBuilderV3, and at most one of the two is the live holder of the value.
  // Members below were missing from this class: the standard accessors, constructors and
  // builder methods of a generated message, for the fields this class declares.
  @Override
  public boolean hasPickMusics() {
    // Presence is only the null test. An empty ValbeTecList that was set still counts as present
    // and is written as field 1 in two bytes: tag 10 and length 0.
    return pickMusics_ != null;
  }

  @Override
  public ValbeTecList getPickMusics() {
    // Unlike the getters earlier in this class, this one has no PatchProxy check and reads
    // pickMusics_ directly.
    return pickMusics_ == null ? ValbeTecList.getDefaultInstance() : pickMusics_;
  }

  @Override
  public ValbeTecListOrBuilder getPickMusicsOrBuilder() {
    return getPickMusics();
  }

  @Override
  public boolean hasCeremony() {
    return ceremony_ != null;
  }

  @Override
  public boolean hasPai() {
    return pai_ != null;
  }

  @Override
  public RoomPaiOptionalOrBuilder getPaiOrBuilder() {
    // Delegates to getPai, so a patch on getPai also governs this view.
    return getPai();
  }

  @Override
  public boolean hasTeamVote() {
    return teamVote_ != null;
  }

  @Override
  public RoomTeamVoteInfoOptional getTeamVote() {
    // Field 4. This getter and its OrBuilder below read teamVote_ directly, with no PatchProxy
    // step.
    return teamVote_ == null ? RoomTeamVoteInfoOptional.getDefaultInstance() : teamVote_;
  }

  @Override
  public RoomTeamVoteInfoOptionalOrBuilder getTeamVoteOrBuilder() {
    return getTeamVote();
  }

  @Override
  public boolean hasChorus() {
    return chorus_ != null;
  }

  @Override
  public boolean hasLiveStream() {
    return liveStream_ != null;
  }

  @Override
  public boolean hasZennoRio() {
    return zennoRio_ != null;
  }

  @Override
  public boolean hasScreening() {
    return screening_ != null;
  }

  @Override
  public ScreeningRoomOptional getScreening() {
    // Field 8. Returns the shared default for null, which writeTo never writes because it tests
    // screening_ itself, not this getter.
    return screening_ == null ? ScreeningRoomOptional.getDefaultInstance() : screening_;
  }

  @Override
  public ScreeningRoomOptionalOrBuilder getScreeningOrBuilder() {
    return getScreening();
  }

  @Override
  public boolean hasIntimate() {
    return intimate_ != null;
  }

  @Override
  public boolean hasLuckyBag() {
    return luckyBag_ != null;
  }

  @Override
  public boolean hasCpHoney() {
    return cpHoney_ != null;
  }

  @Override
  public boolean hasEntGame() {
    return entGame_ != null;
  }

  @Override
  public boolean hasBottomBannerInfo() {
    return bottomBannerInfo_ != null;
  }

  @Override
  public boolean hasLiveMultiPk() {
    return liveMultiPk_ != null;
  }

  @Override
  public boolean hasGameParty() {
    return gameParty_ != null;
  }

  @Override
  public boolean hasBattle() {
    return battle_ != null;
  }

  @Override
  public boolean hasCybeVio() {
    return cybeVio_ != null;
  }

  @Override
  public CybeVioInfoOptional getCybeVio() {
    // Field 17; null maps to CybeVioInfoOptional's shared default.
    return cybeVio_ == null ? CybeVioInfoOptional.getDefaultInstance() : cybeVio_;
  }

  @Override
  public CybeVioInfoOptionalOrBuilder getCybeVioOrBuilder() {
    return getCybeVio();
  }

  @Override
  public boolean hasKaraokeRoomInfo() {
    // Field 18 is present exactly when karaokeRoomInfo_ is non-null; the same test guards writing
    // and size counting of tag 146.
    return karaokeRoomInfo_ != null;
  }

  @Override
  protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    // Used when this message is edited as a child inside another builder; the new Builder reports
    // its changes to parent.
    return new Builder(parent);
  }

  @Override
  public Builder newBuilderForType() {
    // Goes through the static newBuilder, so it shares that method's PatchProxy step.
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // For the shared default instance a merge would add nothing, so a fresh empty Builder is
    // returned directly; any other message is copied in through mergeFrom(RoomOptionalInfo), which
    // merges each present field.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }

  public static Builder newBuilder(RoomOptionalInfo prototype) {
    // The default instance's toBuilder is an empty Builder, so the result holds exactly the fields
    // and unknown fields of prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public RoomOptionalInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser<RoomOptionalInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds the tags the parsing constructor could not match; writeTo sends them back out after
    // the known fields, so re-serializing keeps them.
    return this.unknownFields;
  }

  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // The accessor table maps descriptor fields to the typed methods of this class and Builder;
    // reflective calls such as setField and clearField depend on it.
    return HisenseKlinkMsgProto.roomOptionalInfoFieldAccessorTable.ensureFieldAccessorsInitialized(RoomOptionalInfo.class, RoomOptionalInfo.Builder.class);
  }

  private RoomOptionalInfo(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial; the superclass takes the builder's unknown fields, and
    // buildPartial copies the eighteen fields afterwards.
    super(builder);
  }

  /**
   * Leaves all eighteen fields null; used for DEFAULT_INSTANCE and as the first step of the
   * parsing constructor.
   */
  private RoomOptionalInfo() {
  }

  @Override
  public final boolean isInitialized() {
    // Returns the cached answer when present; otherwise stores 1, since this message has no
    // condition that could make it uninitialized.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws java.io.IOException {
    // Computes and caches the total size before any byte is written, so nested sizes are already
    // counted when the length prefixes go out.
    getSerializedSize();
    // Each non-null field is written with its number and length prefix, in ascending number order,
    // so two messages with the same fields produce the same known-field bytes.
    if (pickMusics_ != null) {
      output.writeMessage(1, getPickMusics());
    }
    if (ceremony_ != null) {
      output.writeMessage(2, getCeremony());
    }
    if (pai_ != null) {
      output.writeMessage(3, getPai());
    }
    if (teamVote_ != null) {
      output.writeMessage(4, getTeamVote());
    }
    if (chorus_ != null) {
      output.writeMessage(5, getChorus());
    }
    if (liveStream_ != null) {
      output.writeMessage(6, getLiveStream());
    }
    if (zennoRio_ != null) {
      output.writeMessage(7, getZennoRio());
    }
    if (screening_ != null) {
      output.writeMessage(8, getScreening());
    }
    if (intimate_ != null) {
      output.writeMessage(9, getIntimate());
    }
    if (luckyBag_ != null) {
      output.writeMessage(10, getLuckyBag());
    }
    if (cpHoney_ != null) {
      output.writeMessage(11, getCpHoney());
    }
    if (entGame_ != null) {
      output.writeMessage(12, getEntGame());
    }
    if (bottomBannerInfo_ != null) {
      output.writeMessage(13, getBottomBannerInfo());
    }
    if (liveMultiPk_ != null) {
      output.writeMessage(14, getLiveMultiPk());
    }
    if (gameParty_ != null) {
      output.writeMessage(15, getGameParty());
    }
    if (battle_ != null) {
      output.writeMessage(16, getBattle());
    }
    if (cybeVio_ != null) {
      output.writeMessage(17, getCybeVio());
    }
    // Field 18 uses a two-byte tag, 146 encoded as the varint bytes 0x92 0x01.
    if (karaokeRoomInfo_ != null) {
      output.writeMessage(18, getKaraokeRoomInfo());
    }
    // Unknown fields go last, after all eighteen known fields, whatever position they had in the
    // parsed input.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Any value other than -1 is a size computed by an earlier call and is returned without
    // counting the fields again.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (pickMusics_ != null) {
      // computeMessageSize counts the tag, the length varint and the nested bytes. Example: an
      // empty ValbeTecList set as field 1 costs 1 + 1 + 0 = 2 bytes.
      size += CodedOutputStream.computeMessageSize(1, getPickMusics());
    }
    if (ceremony_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getCeremony());
    }
    if (pai_ != null) {
      size += CodedOutputStream.computeMessageSize(3, getPai());
    }
    if (teamVote_ != null) {
      size += CodedOutputStream.computeMessageSize(4, getTeamVote());
    }
    if (chorus_ != null) {
      size += CodedOutputStream.computeMessageSize(5, getChorus());
    }
    if (liveStream_ != null) {
      size += CodedOutputStream.computeMessageSize(6, getLiveStream());
    }
    if (zennoRio_ != null) {
      size += CodedOutputStream.computeMessageSize(7, getZennoRio());
    }
    if (screening_ != null) {
      size += CodedOutputStream.computeMessageSize(8, getScreening());
    }
    if (intimate_ != null) {
      size += CodedOutputStream.computeMessageSize(9, getIntimate());
    }
    if (luckyBag_ != null) {
      size += CodedOutputStream.computeMessageSize(10, getLuckyBag());
    }
    if (cpHoney_ != null) {
      size += CodedOutputStream.computeMessageSize(11, getCpHoney());
    }
    if (entGame_ != null) {
      size += CodedOutputStream.computeMessageSize(12, getEntGame());
    }
    if (bottomBannerInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(13, getBottomBannerInfo());
    }
    if (liveMultiPk_ != null) {
      size += CodedOutputStream.computeMessageSize(14, getLiveMultiPk());
    }
    if (gameParty_ != null) {
      size += CodedOutputStream.computeMessageSize(15, getGameParty());
    }
    if (battle_ != null) {
      // Fields 16 to 18 have tags of 128 or more, so each costs one byte more than a field
      // numbered 1 to 15; an empty RoomBattleOptional here adds 2 + 1 = 3 bytes.
      size += CodedOutputStream.computeMessageSize(16, getBattle());
    }
    if (cybeVio_ != null) {
      size += CodedOutputStream.computeMessageSize(17, getCybeVio());
    }
    if (karaokeRoomInfo_ != null) {
      size += CodedOutputStream.computeMessageSize(18, getKaraokeRoomInfo());
    }
    // Adds the bytes of the unknown fields, which writeTo emits at the end.
    size += getUnknownFields().getSerializedSize();
    // Stored so later calls, including the one at the start of writeTo, return at once.
    memoizedSize = size;
    return size;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed, so a hash that happens to come out as 0 is computed
    // again on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixing order: seed 41, then 19 × hash plus the descriptor hash, then for each present field
    // 37 × hash plus its number and 53 × hash plus its value hash, and finally 29 × hash plus the
    // unknown-field hash. Absent fields add nothing, so messages that are equal under equals also
    // hash equally.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasPickMusics()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getPickMusics().hashCode();
    }
    if (hasCeremony()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getCeremony().hashCode();
    }
    if (hasPai()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getPai().hashCode();
    }
    if (hasTeamVote()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getTeamVote().hashCode();
    }
    if (hasChorus()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getChorus().hashCode();
    }
    if (hasLiveStream()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getLiveStream().hashCode();
    }
    if (hasZennoRio()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getZennoRio().hashCode();
    }
    if (hasScreening()) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + getScreening().hashCode();
    }
    if (hasIntimate()) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + getIntimate().hashCode();
    }
    if (hasLuckyBag()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getLuckyBag().hashCode();
    }
    if (hasCpHoney()) {
      hash = (37 * hash) + 11;
      hash = (53 * hash) + getCpHoney().hashCode();
    }
    if (hasEntGame()) {
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getEntGame().hashCode();
    }
    if (hasBottomBannerInfo()) {
      hash = (37 * hash) + 13;
      hash = (53 * hash) + getBottomBannerInfo().hashCode();
    }
    if (hasLiveMultiPk()) {
      hash = (37 * hash) + 14;
      hash = (53 * hash) + getLiveMultiPk().hashCode();
    }
    if (hasGameParty()) {
      hash = (37 * hash) + 15;
      hash = (53 * hash) + getGameParty().hashCode();
    }
    if (hasBattle()) {
      hash = (37 * hash) + 16;
      hash = (53 * hash) + getBattle().hashCode();
    }
    if (hasCybeVio()) {
      hash = (37 * hash) + 17;
      hash = (53 * hash) + getCybeVio().hashCode();
    }
    if (hasKaraokeRoomInfo()) {
      hash = (37 * hash) + 18;
      hash = (53 * hash) + getKaraokeRoomInfo().hashCode();
    }
    // Unknown fields take part in the hash just as they take part in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Mutable form of the message: set, merge and clear methods edit it, build and buildPartial
   * produce a RoomOptionalInfo, and mergeFrom combines another message or a byte stream into it.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomOptionalInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message class; getDescriptorForType returns it too.
      return HisenseKlinkMsgProto.roomOptionalInfoDescriptor;
    }

    /**
     * A field builder is non-null only after a nested builder has been requested. From then on it
     * owns the value, and the matching plain field is not read.
     */
    // Once created, this builder owns the pickMusics value, and setPickMusics writes through it
    // instead of pickMusics_.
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
    // Null here means either not set or already handed over to pickMusicsBuilder_. The getters
    // check the builder first, so both cases read correctly.
    // Builder-side storage: each sub-message pairs a plain field with an optional
    // SingleFieldBuilderV3. Both start null, which reads as absent until a set or merge stores
    // something.
    // From here on, each sub-message is held in one of two ways: as a plain value field, or
    // through a SingleFieldBuilderV3 once a nested builder exists. Every method below checks
    // the builder first and touches the plain field only when the builder is null, so the two
    // never hold diverging copies.
    // Starts null. It is written directly only while pickMusicsBuilder_ is null.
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
     * Removes field 16 from this builder. Both branches null battle_; the second also drops
     * battleBuilder_, so edits made later through a nested builder handed out earlier no longer
     * affect what buildPartial produces. onChanged is called only in the first branch.
     */
    public Builder clearBattle() {
      Object apply = PatchProxy.apply(null, this, Builder.class, "140");
      if (apply != PatchProxyResult.class) {
        return (Builder) apply;
      } else {
        if (battleBuilder_ == null) {
          battle_ = null;
          onChanged();
        } else {
          battle_ = null;
          battleBuilder_ = null;
        }

        return this;
      }
    }

    /**
     * After this call hasBottomBannerInfo returns false and buildPartial copies a null
     * bottomBannerInfo_, so writeTo leaves field 13 out entirely.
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
     * Clearing field 2 differs from setting an empty CeremonyInfo: after a clear, hasCeremony is
     * false and nothing is written, while an empty set value still costs two bytes, tag 18 and
     * length 0.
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
     * Field 5. A later getChorusBuilder starts from ChorusInfoOptional's default instance, because
     * the new field builder is seeded from getChorus, which now returns the default.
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
     * Field 11. Clearing touches neither the other seventeen fields nor the unknown fields;
     * clear() resets all of them at once.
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
     * Field 12. Calling this when the field is already unset leaves the state as it was and only
     * notifies through onChanged.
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

    
    /**
     * Field 15. Returns this so clears and sets can be chained.
     */
    public Builder clearGameParty() {
      Object o = PatchProxy.apply(null, this, Builder.class, "132");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (gamePartyBuilder_ == null) {
        gameParty_ = null;
        onChanged();
      } else {
        gameParty_ = null;
        gamePartyBuilder_ = null;
      }

      return this;
    }

    
    /**
     * Field 9. If a patch handles the call, neither intimate_ nor intimateBuilder_ is touched and
     * the patch's return value is used as the builder.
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
     * Field 18. If it was set, clearing it shrinks the built message by at least three bytes, two
     * for tag 146 and one for the length.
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
     * Field 14; afterwards getLiveMultiPk on this builder returns the shared default instance.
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
     * Field 6; afterwards hasLiveStream returns false because both liveStream_ and
     * liveStreamBuilder_ are null.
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
     * Field 10; the next mergeLuckyBag stores its argument directly, since there is no current
     * value left to combine with.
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
     * Field 3; clears only this field, leaving any others set on this builder.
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
     * Field 1, the first field in write order; both holders end up null.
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
     * Field 17; a later setCybeVio or mergeCybeVio starts from absent.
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
     * Field 8; the next buildPartial leaves screening_ null on the result.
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
     * Field 4; after this, getTeamVoteOrBuilder returns the shared default instance.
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
     * Returns field 16 as currently held: from battleBuilder_ when it exists, since
     * getBattleFieldBuilder nulls battle_ when it creates it, otherwise battle_, or the default
     * instance when that is null.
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
        return battleBuilder_.getMessage();
      }
    }

    
    /**
     * Hands out a nested builder whose edits show up in the next buildPartial, which calls
     * battleBuilder_.build(). Calling it marks field 16 as present even if nothing is edited
     * afterwards.
     */
    public RoomBattleOptional.Builder getBattleBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "141");
      if (o != PatchProxyResult.class) {
        return (RoomBattleOptional.Builder) o;
      }

      onChanged();
      return getBattleFieldBuilder().getBuilder();
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder> 
        getBattleFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "143");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder>) o;
      }

      // Created once, seeded with the current value or the default instance, after which battle_
      // is nulled so the value has a single holder. Example: on a fresh Builder,
      // getBattleBuilder() alone makes hasBattle() true, and the built message writes field 16 as
      // three bytes: two for tag 130, one for length 0.
      if (battleBuilder_ == null) {
        battleBuilder_ = new SingleFieldBuilderV3<RoomBattleOptional, RoomBattleOptional.Builder, RoomBattleOptionalOrBuilder>(
                getBattle(),
                getParentForChildren(),
                isClean());
        battle_ = null;
      }
      return battleBuilder_;
    }

    @Override
    public RoomBattleOptionalOrBuilder getBattleOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "142");
      if (o != PatchProxyResult.class) {
        return (RoomBattleOptionalOrBuilder) o;
      }

      // Returns the field builder's read-only view without building a message, so it reflects
      // edits made through getBattleBuilder at once.
      if (battleBuilder_ != null) {
        return battleBuilder_.getMessageOrBuilder();
      } else {
        return battle_ == null ?
            RoomBattleOptional.getDefaultInstance() : battle_;
      }
    }

    /**
     * When a field builder exists, getMessage returns a message built from its current state, so
     * the result includes edits made through getBottomBannerInfoBuilder.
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
     * onChanged runs first; the field builder is then created if needed and asked for its nested
     * builder, which now holds field 13.
     */
    public RoomBottomBannerOptional.Builder getBottomBannerInfoBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "117");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerOptional.Builder) o;
      }

      onChanged();
      return getBottomBannerInfoFieldBuilder().getBuilder();
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder> 
        getBottomBannerInfoFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "119");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder>) o;
      }

      if (bottomBannerInfoBuilder_ == null) {
        // getParentForChildren lets the nested builder notify this builder when it is edited;
        // bottomBannerInfo_ is nulled right after seeding.
        bottomBannerInfoBuilder_ = new SingleFieldBuilderV3<RoomBottomBannerOptional, RoomBottomBannerOptional.Builder, RoomBottomBannerOptionalOrBuilder>(
                getBottomBannerInfo(),
                getParentForChildren(),
                isClean());
        bottomBannerInfo_ = null;
      }
      return bottomBannerInfoBuilder_;
    }

    @Override
    public RoomBottomBannerOptionalOrBuilder getBottomBannerInfoOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "118");
      if (o != PatchProxyResult.class) {
        return (RoomBottomBannerOptionalOrBuilder) o;
      }

      // Checks the field builder first, because once it exists bottomBannerInfo_ is null and would
      // wrongly read as unset.
      if (bottomBannerInfoBuilder_ != null) {
        return bottomBannerInfoBuilder_.getMessageOrBuilder();
      } else {
        return bottomBannerInfo_ == null ?
            RoomBottomBannerOptional.getDefaultInstance() : bottomBannerInfo_;
      }
    }

    @Override
    public CeremonyInfo getCeremony() {
      Object o = PatchProxy.apply(null, this, Builder.class, "24");
      if (o != PatchProxyResult.class) {
        return (CeremonyInfo) o;
      }

      // Reads field 2 from whichever holder is live; a null plain field with no field builder
      // means unset and yields the default.
      if (ceremonyBuilder_ == null) {
        return ceremony_ == null ? CeremonyInfo.getDefaultInstance() : ceremony_;
      } else {
        return ceremonyBuilder_.getMessage();
      }
    }

    
    /**
     * Marks field 2 present through the field builder; clearCeremony is the only way back to
     * absent.
     */
    public CeremonyInfo.Builder getCeremonyBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "29");
      if (o != PatchProxyResult.class) {
        return (CeremonyInfo.Builder) o;
      }

      onChanged();
      return getCeremonyFieldBuilder().getBuilder();
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder> 
        getCeremonyFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "31");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder>) o;
      }

      // Seeds the new field builder from getCeremony, which at this point still reads ceremony_,
      // before ceremony_ is nulled; swapping these two steps would lose the current value.
      if (ceremonyBuilder_ == null) {
        ceremonyBuilder_ = new SingleFieldBuilderV3<CeremonyInfo, CeremonyInfo.Builder, CeremonyInfoOrBuilder>(
                getCeremony(),
                getParentForChildren(),
                isClean());
        ceremony_ = null;
      }
      return ceremonyBuilder_;
    }

    @Override
    public CeremonyInfoOrBuilder getCeremonyOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "30");
      if (o != PatchProxyResult.class) {
        return (CeremonyInfoOrBuilder) o;
      }

      // Returns the nested builder's view when one exists, else the stored value or the default;
      // no message is built either way.
      if (ceremonyBuilder_ != null) {
        return ceremonyBuilder_.getMessageOrBuilder();
      } else {
        return ceremony_ == null ?
            CeremonyInfo.getDefaultInstance() : ceremony_;
      }
    }

    @Override
    public ChorusInfoOptional getChorus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "48");
      if (o != PatchProxyResult.class) {
        return (ChorusInfoOptional) o;
      }

      // Field 5 from the live holder; the default instance when neither holds a value.
      if (chorusBuilder_ == null) {
        return chorus_ == null ? ChorusInfoOptional.getDefaultInstance() : chorus_;
      } else {
        return chorusBuilder_.getMessage();
      }
    }

    
    /**
     * After this call chorusBuilder_ holds field 5, and setChorus and mergeChorus write through it
     * from then on.
     */
    public ChorusInfoOptional.Builder getChorusBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "53");
      if (o != PatchProxyResult.class) {
        return (ChorusInfoOptional.Builder) o;
      }

      onChanged();
      return getChorusFieldBuilder().getBuilder();
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder> 
        getChorusFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "55");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder>) o;
      }

      // Created only on first request; later calls return the same field builder, so every nested
      // builder handed out for field 5 is the same object.
      if (chorusBuilder_ == null) {
        chorusBuilder_ = new SingleFieldBuilderV3<ChorusInfoOptional, ChorusInfoOptional.Builder, ChorusInfoOptionalOrBuilder>(
                getChorus(),
                getParentForChildren(),
                isClean());
        chorus_ = null;
      }
      return chorusBuilder_;
    }

    @Override
    public ChorusInfoOptionalOrBuilder getChorusOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "54");
      if (o != PatchProxyResult.class) {
        return (ChorusInfoOptionalOrBuilder) o;
      }

      // A read-only view of field 5; editing requires getChorusBuilder.
      if (chorusBuilder_ != null) {
        return chorusBuilder_.getMessageOrBuilder();
      } else {
        return chorus_ == null ?
            ChorusInfoOptional.getDefaultInstance() : chorus_;
      }
    }

    @Override
    public ZennoRioOptional getZennoRio() {
      Object o = PatchProxy.apply(null, this, Builder.class, "64");
      if (o != PatchProxyResult.class) {
        return (ZennoRioOptional) o;
      }

      // Field 7 from the live holder; the default instance when unset.
      if (zennoRioBuilder_ == null) {
        return zennoRio_ == null ? ZennoRioOptional.getDefaultInstance() : zennoRio_;
      } else {
        return zennoRioBuilder_.getMessage();
      }
    }

    
    /**
     * Marks field 7 present and returns its nested builder; the new field builder is seeded from
     * the current value.
     */
    public ZennoRioOptional.Builder getZennoRioBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "69");
      if (o != PatchProxyResult.class) {
        return (ZennoRioOptional.Builder) o;
      }

      onChanged();
      return getZennoRioFieldBuilder().getBuilder();
    }

    @SuppressWarnings("unchecked")
    public final SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder> 
        getZennoRioFieldBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "71");
      if (o != PatchProxyResult.class) {
        return (SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder>) o;
      }

      // Seeds from getZennoRio and nulls zennoRio_, after which clearZennoRio is the only way to
      // drop the field builder again.
      if (zennoRioBuilder_ == null) {
        zennoRioBuilder_ = new SingleFieldBuilderV3<ZennoRioOptional, ZennoRioOptional.Builder, ZennoRioOptionalOrBuilder>(
                getZennoRio(),
                getParentForChildren(),
                isClean());
        zennoRio_ = null;
      }
      return zennoRioBuilder_;
    }

        /**
         * Field 12. The nested builder returned here stays connected until clearEntGame or clear
         * drops entGameBuilder_.
         */
        public EntGameOptional.Builder getEntGameBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "109");
            if (result != PatchProxyResult.class) {
                return (EntGameOptional.Builder) result;
            }

            onChanged();
            return getEntGameFieldBuilder().getBuilder();
        }

        @Override
        public EntGameOptionalOrBuilder getEntGameOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "110");
            if (result != PatchProxyResult.class) {
                return (EntGameOptionalOrBuilder) result;
            }

            // Field 12 view: field builder first, then the plain field, then the default.
            if (entGameBuilder_ != null) {
                return entGameBuilder_.getMessageOrBuilder();
            } else {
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

            // Seeds from getEntGame, which reads entGame_ while the field builder is still null,
            // then nulls entGame_.
            if (entGameBuilder_ == null) {
                entGameBuilder_ = new SingleFieldBuilderV3<EntGameOptional, EntGameOptional.Builder, EntGameOptionalOrBuilder>(
                        getEntGame(),
                        getParentForChildren(),
                        isClean());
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

            // Field 14 view, read from the field builder when one exists.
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

            // Field 15's field builder; created once, seeded from getGameParty, then gameParty_ is
            // nulled.
            if (gamePartyBuilder_ == null) {
                gamePartyBuilder_ = new SingleFieldBuilderV3<GamePartyOptional, GamePartyOptional.Builder, GamePartyOptionalOrBuilder>(
                        getGameParty(),
                        getParentForChildren(),
                        isClean());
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

            // Field 9 view; returns the default instance when neither holder has a value.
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

            // Field 11 from whichever holder is live.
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

            // Read-only view of field 11 that builds nothing.
            if (cpHoneyBuilder_ != null) {
                return cpHoneyBuilder_.getMessageOrBuilder();
            } else {
                return cpHoney_ == null ?
                        CpHoneyLineOptional.getDefaultInstance() : cpHoney_;
            }
        }

        /**
         * Marks field 11 present and returns its nested builder for in-place edits.
         */
        public CpHoneyLineOptional.Builder getCpHoneyBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "101");
            if (result != PatchProxyResult.class) {
                return (CpHoneyLineOptional.Builder) result;
            }

            onChanged();
            return getCpHoneyFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>
                getCpHoneyFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "103");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>) result;
            }

            // Field 11's field builder; once created, cpHoney_ stays null until clearCpHoney or
            // clear.
            if (cpHoneyBuilder_ == null) {
                cpHoneyBuilder_ = new SingleFieldBuilderV3<CpHoneyLineOptional, CpHoneyLineOptional.Builder, CpHoneyLineOptionalOrBuilder>(
                        getCpHoney(),
                        getParentForChildren(),
                        isClean());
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

            // Field 15 from whichever holder is live, with the default instance when neither has a
            // value.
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

            // Field 15 view; reflects edits made through getGamePartyBuilder without building.
            if (gamePartyBuilder_ != null) {
                return gamePartyBuilder_.getMessageOrBuilder();
            } else {
                return gameParty_ == null ? GamePartyOptional.getDefaultInstance()
                        : gameParty_;
            }
        }

        /**
         * Marks field 15 present; the returned nested builder's edits are picked up by
         * buildPartial.
         */
        public GamePartyOptional.Builder getGamePartyBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "133");
            if (result != PatchProxyResult.class) {
                return (GamePartyOptional.Builder) result;
            }

            onChanged();
            return getGamePartyFieldBuilder().getBuilder();
        }

        @Override
        public ZennoRioOptionalOrBuilder getZennoRioOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "70");
            if (result != PatchProxyResult.class) {
                return (ZennoRioOptionalOrBuilder) result;
            }

            // Field 7 view from the field builder or the plain field.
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

            // Field 6 from whichever holder is live.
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

            // Field 6 view; never null.
            if (liveStreamBuilder_ != null) {
                return liveStreamBuilder_.getMessageOrBuilder();
            } else {
                return liveStream_ == null ? LiveStreamOptional.getDefaultInstance()
                        : liveStream_;
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            // Returns the same descriptor as the static getDescriptor; it needs no PatchProxy
            // step.
            return HisenseKlinkMsgProto.roomOptionalInfoDescriptor;
        }

        /**
         * Marks field 14 present and returns its nested builder.
         */
        public LiveMultiPkOptional.Builder getLiveMultiPkBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "125");
            if (result != PatchProxyResult.class) {
                return (LiveMultiPkOptional.Builder) result;
            }

            onChanged();
            return getLiveMultiPkFieldBuilder().getBuilder();
        }

        @Override
        public LiveMultiPkOptional getLiveMultiPk() {
            Object result = PatchProxy.apply(null, this, Builder.class, "120");
            if (result != PatchProxyResult.class) {
                return (LiveMultiPkOptional) result;
            }

            // Field 14 from whichever holder is live.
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

            // Field 14's field builder; seeded from getLiveMultiPk, then liveMultiPk_ is nulled.
            if (liveMultiPkBuilder_ == null) {
                liveMultiPkBuilder_ = new SingleFieldBuilderV3<LiveMultiPkOptional, LiveMultiPkOptional.Builder, LiveMultiPkOptionalOrBuilder>(
                        getLiveMultiPk(),
                        getParentForChildren(),
                        isClean());
                liveMultiPk_ = null;
            }
            return liveMultiPkBuilder_;
        }

        /**
         * Marks field 9 present and returns its nested builder.
         */
        public IntimateBattleOptional.Builder getIntimateBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "85");
            if (result != PatchProxyResult.class) {
                return (IntimateBattleOptional.Builder) result;
            }

            onChanged();
            return getIntimateFieldBuilder().getBuilder();
        }

        /**
         * Marks field 6 present and returns its nested builder.
         */
        public LiveStreamOptional.Builder getLiveStreamBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "61");
            if (result != PatchProxyResult.class) {
                return (LiveStreamOptional.Builder) result;
            }

            onChanged();
            return getLiveStreamFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder>
                getLiveStreamFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "63");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder>) result;
            }

            // Field 6's field builder; seeded from getLiveStream before liveStream_ is nulled.
            if (liveStreamBuilder_ == null) {
                liveStreamBuilder_ = new SingleFieldBuilderV3<LiveStreamOptional, LiveStreamOptional.Builder, LiveStreamOptionalOrBuilder>(
                        getLiveStream(),
                        getParentForChildren(),
                        isClean());
                liveStream_ = null;
            }
            return liveStreamBuilder_;
        }

        /**
         * Marks field 18 present; with its two-byte tag, even an unedited nested builder makes the
         * built message three bytes larger.
         */
        public KaraokeRoomInfoOptional.Builder getKaraokeRoomInfoBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "157");
            if (result != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptional.Builder) result;
            }

            onChanged();
            return getKaraokeRoomInfoFieldBuilder().getBuilder();
        }

        @Override
        public KaraokeRoomInfoOptionalOrBuilder getKaraokeRoomInfoOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "158");
            if (result != PatchProxyResult.class) {
                return (KaraokeRoomInfoOptionalOrBuilder) result;
            }

            // Field 18 view from the field builder or the plain field.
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

            // Field 18's field builder; created once and seeded from getKaraokeRoomInfo.
            if (karaokeRoomInfoBuilder_ == null) {
                karaokeRoomInfoBuilder_ = new SingleFieldBuilderV3<KaraokeRoomInfoOptional, KaraokeRoomInfoOptional.Builder, KaraokeRoomInfoOptionalOrBuilder>(
                        getKaraokeRoomInfo(),
                        getParentForChildren(),
                        isClean());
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

            // Field 18 from whichever holder is live.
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

            // Field 9's field builder; seeded from getIntimate, then intimate_ is nulled.
            if (intimateBuilder_ == null) {
                intimateBuilder_ = new SingleFieldBuilderV3<IntimateBattleOptional, IntimateBattleOptional.Builder, IntimateBattleOptionalOrBuilder>(
                        getIntimate(),
                        getParentForChildren(),
                        isClean());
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

            // Field 9 from whichever holder is live.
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

            // Field 12 from whichever holder is live.
            if (entGameBuilder_ == null) {
                return entGame_ == null ? EntGameOptional.getDefaultInstance()
                        : entGame_;
            } else {
                return entGameBuilder_.getMessage();
            }
        }

    @Override
    public ValbeTecList getPickMusics() {
      // A patched result is returned as is and skips the lookup below, so it must already be a
      // ValbeTecList.
      Object o = PatchProxy.apply(null, this, Builder.class, "16");
      if (o != PatchProxyResult.class) {
        return (ValbeTecList) o;
      }
      if (pickMusicsBuilder_ == null) {
        return pickMusics_ == null ? ValbeTecList.getDefaultInstance() : pickMusics_;
      } else {
        return pickMusicsBuilder_.getMessage();
      }
    }

    /**
     * Example: on a fresh builder, getPickMusicsBuilder() makes hasPickMusics true, and build()
     * then writes field 1 as two bytes, tag 10 and length 0.
     */
    public ValbeTecList.Builder getPickMusicsBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "21");
      if (o != PatchProxyResult.class) {
        return (ValbeTecList.Builder) o;
      }
      onChanged();
      return getPickMusicsFieldBuilder().getBuilder();
    }

    @Override
    public ValbeTecListOrBuilder getPickMusicsOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "22");
      if (o != PatchProxyResult.class) {
        return (ValbeTecListOrBuilder) o;
      }
      // Field 1 view; the nested builder's state when one exists.
      if (pickMusicsBuilder_ != null) {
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
      // Field 1's field builder; once it exists, setPickMusics writes through it and pickMusics_
      // stays null.
      if (pickMusicsBuilder_ == null) {
        pickMusicsBuilder_ = new SingleFieldBuilderV3<ValbeTecList, ValbeTecList.Builder, ValbeTecListOrBuilder>(
            getPickMusics(),
            getParentForChildren(),
            isClean());
        pickMusics_ = null;
      }
      return pickMusicsBuilder_;
    }
    /**
     * A field builder counts as present even when it was seeded from the default instance, so
     * calling getCeremonyBuilder alone makes this true.
     */
    @Override
    public boolean hasCeremony() {
      return ceremonyBuilder_ != null || ceremony_ != null;
    }

    @Override
    public RoomPaiOptional getPai() {
      Object o = PatchProxy.apply(null, this, Builder.class, "32");
      if (o != PatchProxyResult.class) {
        return (RoomPaiOptional) o;
      }
      // Field 3 from whichever holder is live.
      if (paiBuilder_ == null) {
        return pai_ == null ? RoomPaiOptional.getDefaultInstance() : pai_;
      } else {
        return paiBuilder_.getMessage();
      }
    }

    /**
     * Marks field 3 present and returns its nested builder.
     */
    public RoomPaiOptional.Builder getPaiBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "37");
      if (o != PatchProxyResult.class) {
        return (RoomPaiOptional.Builder) o;
      }
      onChanged();
      return getPaiFieldBuilder().getBuilder();
    }

    @Override
    public RoomPaiOptionalOrBuilder getPaiOrBuilder() {
      Object o = PatchProxy.apply(null, this, Builder.class, "38");
      if (o != PatchProxyResult.class) {
        return (RoomPaiOptionalOrBuilder) o;
      }
      // Field 3 view from the field builder or the plain field.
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
      // Field 3's field builder; seeded from getPai, then pai_ is nulled.
      if (paiBuilder_ == null) {
        paiBuilder_ = new SingleFieldBuilderV3<RoomPaiOptional, RoomPaiOptional.Builder, RoomPaiOptionalOrBuilder>(
            getPai(),
            getParentForChildren(),
            isClean());
        pai_ = null;
      }
      return paiBuilder_;
    }

    @Override
    public RoomTeamVoteInfoOptional getTeamVote() {
      Object o = PatchProxy.apply(null, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (RoomTeamVoteInfoOptional) o;
      }
      // Field 4 from whichever holder is live.
      if (teamVoteBuilder_ == null) {
        return teamVote_ == null ? RoomTeamVoteInfoOptional.getDefaultInstance() : teamVote_;
      } else {
        return teamVoteBuilder_.getMessage();
      }
    }

    /**
     * Marks field 4 present and returns its nested builder.
     */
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
      // Field 4 view from the field builder or the plain field.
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
      // Field 4's field builder; seeded from getTeamVote, then teamVote_ is nulled.
      if (teamVoteBuilder_ == null) {
        teamVoteBuilder_ = new SingleFieldBuilderV3<RoomTeamVoteInfoOptional, RoomTeamVoteInfoOptional.Builder, RoomTeamVoteInfoOptionalOrBuilder>(
            getTeamVote(),
            getParentForChildren(),
            isClean());
        teamVote_ = null;
      }
      return teamVoteBuilder_;
    }

    @Override
    public boolean hasChorus() {
      return chorusBuilder_ != null || chorus_ != null;
    }
    @Override
    public boolean hasZennoRio() {
      return zennoRioBuilder_ != null || zennoRio_ != null;
    }

    @Override
    public ScreeningRoomOptional getScreening() {
      Object o = PatchProxy.apply(null, this, Builder.class, "72");
      if (o != PatchProxyResult.class) {
        return (ScreeningRoomOptional) o;
      }
      // Field 8 from whichever holder is live.
      if (screeningBuilder_ == null) {
        return screening_ == null ? ScreeningRoomOptional.getDefaultInstance() : screening_;
      } else {
        return screeningBuilder_.getMessage();
      }
    }

    /**
     * Marks field 8 present and returns its nested builder.
     */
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
      // Field 8 view from the field builder or the plain field.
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
      // Field 8's field builder; seeded from getScreening, then screening_ is nulled.
      if (screeningBuilder_ == null) {
        screeningBuilder_ = new SingleFieldBuilderV3<ScreeningRoomOptional, ScreeningRoomOptional.Builder, ScreeningRoomOptionalOrBuilder>(
            getScreening(),
            getParentForChildren(),
            isClean());
        screening_ = null;
      }
      return screeningBuilder_;
    }
    @Override
    public boolean hasIntimate() {
      return intimateBuilder_ != null || intimate_ != null;
    }

    @Override
    public LuckyBagOptional getLuckyBag() {
      Object o = PatchProxy.apply(null, this, Builder.class, "88");
      if (o != PatchProxyResult.class) {
        return (LuckyBagOptional) o;
      }
      // Field 10 from whichever holder is live.
      if (luckyBagBuilder_ == null) {
        return luckyBag_ == null ? LuckyBagOptional.getDefaultInstance() : luckyBag_;
      } else {
        return luckyBagBuilder_.getMessage();
      }
    }

    /**
     * Marks field 10 present and returns its nested builder.
     */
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
      // Field 10 view from the field builder or the plain field.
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
      // Field 10's field builder; seeded from getLuckyBag, then luckyBag_ is nulled.
      if (luckyBagBuilder_ == null) {
        luckyBagBuilder_ = new SingleFieldBuilderV3<LuckyBagOptional, LuckyBagOptional.Builder, LuckyBagOptionalOrBuilder>(
            getLuckyBag(),
            getParentForChildren(),
            isClean());
        luckyBag_ = null;
      }
      return luckyBagBuilder_;
    }
    /**
     * The has-methods in Builder test both holders, because once a field builder exists the plain
     * field is null and testing it alone would report the field as unset.
     */
    @Override
    public boolean hasCpHoney() {
      return cpHoneyBuilder_ != null || cpHoney_ != null;
    }
    @Override
    public boolean hasEntGame() {
      return entGameBuilder_ != null || entGame_ != null;
    }
    @Override
    public boolean hasBottomBannerInfo() {
      return bottomBannerInfoBuilder_ != null || bottomBannerInfo_ != null;
    }
    @Override
    public boolean hasLiveMultiPk() {
      return liveMultiPkBuilder_ != null || liveMultiPk_ != null;
    }

    @Override
    public boolean hasGameParty() {
      return gamePartyBuilder_ != null || gameParty_ != null;
    }
    @Override
    public boolean hasBattle() {
      return battleBuilder_ != null || battle_ != null;
    }
    @Override
    public CybeVioInfoOptional getCybeVio() {
      Object o = PatchProxy.apply(null, this, Builder.class, "144");
      if (o != PatchProxyResult.class) {
        return (CybeVioInfoOptional) o;
      }
      // Field 17 from whichever holder is live.
      if (cybeVioBuilder_ == null) {
        return cybeVio_ == null ? CybeVioInfoOptional.getDefaultInstance() : cybeVio_;
      } else {
        return cybeVioBuilder_.getMessage();
      }
    }

    /**
     * Marks field 17 present and returns its nested builder.
     */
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
      // Field 17 view from the field builder or the plain field.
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
      // Field 17's field builder is created only on first request and seeded from getCybeVio.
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

    @Override
    public boolean hasKaraokeRoomInfo() {
      return karaokeRoomInfoBuilder_ != null || karaokeRoomInfo_ != null;
    }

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
         * Combines value into field 16. With no field builder and no current value, value itself
         * is stored by reference; with a current value, a new message is built from both and value
         * is left unchanged. With a field builder, the merge happens inside it.
         */
        public RoomOptionalInfo.Builder mergeBattle(RoomBattleOptional value) {
            Object res = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "139");
            if (res != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) res;
            }
            if (battleBuilder_ == null) {
                if (battle_ != null) {
                    // Fields set in value override those of battle_ under protobuf merge rules;
                    // buildPartial skips the required-field check.
                    battle_ =
                            RoomBattleOptional.newBuilder(battle_).mergeFrom(value).buildPartial();
                } else {
                    battle_ = value;
                }
                onChanged();
            } else {
                battleBuilder_.mergeFrom(value);
            }
            return this;
        }

        /**
         * Same merge rules as mergeBattle, for field 13.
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
         * mergeFrom(RoomOptionalInfo) calls this only when the other message has field 2, so
         * merging never turns an absent field into a present empty one.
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
         * Example: the first mergeChorus on an empty builder stores its argument as is; a second
         * call builds a new ChorusInfoOptional combining both, with the second argument's set
         * fields winning.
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
         * Merge rules as in mergeBattle, applied to field 11.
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
         * Merge rules as in mergeBattle, applied to field 12.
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
         * Merge rules as in mergeBattle, applied to field 15.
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
         * Merge rules as in mergeBattle, applied to field 9.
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
         * Merge rules as in mergeBattle, applied to field 18.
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
         * Merge rules as in mergeBattle, applied to field 14.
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
         * Merge rules as in mergeBattle, applied to field 6.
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
         * Merge rules as in mergeBattle, applied to field 10.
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
         * Merge rules as in mergeBattle, applied to field 3.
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

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object res = PatchProxy.apply(null, this, RoomOptionalInfo.Builder.class, "1");
            if (res != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) res;
            }
            // Same accessor table as the message class; reflective setField and clearField on this
            // builder go through it.
            return HisenseKlinkMsgProto.roomOptionalInfoFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RoomOptionalInfo.class, RoomOptionalInfo.Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            // applyVoid returning true means a patch handled the call. No field builder is created
            // in this method, so every field builder starts null.
            if (PatchProxy.applyVoid(null, this, RoomOptionalInfo.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Merge rules as in mergeBattle, applied to field 1; mergeFrom(RoomOptionalInfo) reaches
         * it first among the eighteen fields.
         */
        public RoomOptionalInfo.Builder mergePickMusics(ValbeTecList value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.pickMusicsBuilder_ == null) {
                    if (this.pickMusics_ != null) {
                        this.pickMusics_ = ValbeTecList.newBuilder(this.pickMusics_).mergeFrom(value).buildPartial();
                    } else {
                        this.pickMusics_ = value;
                    }
                    this.onChanged();
                } else {
                    this.pickMusicsBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Merge rules as in mergeBattle, applied to field 8.
         */
        public RoomOptionalInfo.Builder mergeScreening(ScreeningRoomOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "75");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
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
         * Merge rules as in mergeBattle, applied to field 17.
         */
        public RoomOptionalInfo.Builder mergeCybeVio(CybeVioInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "147");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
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
         * Merge rules as in mergeBattle, applied to field 4.
         */
        public RoomOptionalInfo.Builder mergeTeamVote(RoomTeamVoteInfoOptional value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "43");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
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
         * Replaces field 1 rather than merging. On the plain path a null value throws
         * NullPointerException before anything changes; with a field builder the value goes to
         * setMessage.
         */
        public RoomOptionalInfo.Builder setPickMusics(ValbeTecList value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomOptionalInfo.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (RoomOptionalInfo.Builder) result;
            } else {
                if (this.pickMusicsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.pickMusics_ = value;
                    this.onChanged();
                } else {
                    this.pickMusicsBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Replaces field 2; any earlier value is discarded rather than combined.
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
         * Replaces field 3; mergePai keeps what was set before.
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
         * Unlike mergeBattle, discards whatever field 16 held before; with a field builder
         * present, the value goes through battleBuilder_.setMessage, which stays the holder.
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
         * Replaces field 18, with the same null rule as the other setters.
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

    private Builder() {
      // Runs on every new Builder; private, so builders come from newBuilder, toBuilder or
      // newBuilderForType.
      maybeForceBuilderInitialization();
    }

    @Override
    public Builder clear() {
      Object result = PatchProxy.apply(null, this, Builder.class, "3");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // The superclass resets the unknown fields; the steps below then drop each field and its
      // field builder, so every has-method returns false afterwards.
      super.clear();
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
      // Same shared empty message as the static getDefaultInstance.
      return RoomOptionalInfo.getDefaultInstance();
    }

    @Override
    public RoomOptionalInfo build() {
      Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
      if (proxyResult != PatchProxyResult.class) {
        return (RoomOptionalInfo) proxyResult;
      }
      // isInitialized on the result is true on its first call and stays so, so build returns what
      // buildPartial produced and never throws for unset fields.
      RoomOptionalInfo result = buildPartial();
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
      // The new message takes the unknown fields of this builder; the eighteen fields are then
      // copied, each from its field builder via build when one exists, else from the plain field,
      // where null means absent.
      RoomOptionalInfo result = new RoomOptionalInfo(this);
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
      // Lets the base class know a message was built from this builder's current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // Reflective setter; the superclass uses the accessor table to reach the matching typed
      // method of this builder.
      Object result = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      // Reflective clear; the superclass reaches the matching clear method through the accessor
      // table.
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
      // Unlike its neighbours, checks PatchProxy.isSupport before applyThreeRefs; the int index is
      // boxed for that call.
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
      // Replaces the unknown-field set as a whole; mergeUnknownFields below adds to the current
      // set instead.
      Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "160");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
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

    /**
     * Builds builderForValue right away, so later edits to builderForValue do not reach this
     * builder.
     */
    public Builder setBattle(RoomBattleOptional.Builder builderForValue) {
      Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "138");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (battleBuilder_ == null) {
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
        // Same NullPointerException on null as the explicit checks in the other setters.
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
        // Null is rejected only on the plain path; with a field builder present the value goes to
        // setMessage.
        Objects.requireNonNull(value);
        teamVote_ = value;
        onChanged();
      } else {
        teamVoteBuilder_.setMessage(value);
      }
      return this;
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      // Used by newBuilderForType(parent) when this builder is edited as a child of another.
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Builds builderForValue at once; the resulting message becomes field 13.
     */
    public Builder setBottomBannerInfo(
        com.kwai.hisense.live.proto.common.RoomBottomBannerOptional.Builder builderForValue) {
      Object o = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "114");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      if (bottomBannerInfoBuilder_ == null) {
        bottomBannerInfo_ = builderForValue.build();
        onChanged();
      } else {
        bottomBannerInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * Builds builderForValue at once and stores the result as field 2.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 5.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 7.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 11.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 12.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 15.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 9.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 18.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 14.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 6.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 10.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 3.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 1.
     */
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
    /**
     * Builds builderForValue at once and stores the result as field 17.
     */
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

    /**
     * Builds builderForValue at once and stores the result as field 8.
     */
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

    /**
     * Builds builderForValue at once and stores the result as field 4.
     */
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

    @Override
    public Builder clone() {
      Object o = PatchProxy.apply(null, this, Builder.class, "7");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Copying is left to the superclass after the patch check.
      return super.clone();
    }
    
    @Override
    public Builder mergeFrom(Message other) {
      Object o = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      // Messages of this type take the typed path below; any other Message type is merged by the
      // superclass through descriptors.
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
      // Reference check only: an empty message obtained by parsing is a different object, goes
      // through the steps below, finds no field present and merges only its unknown fields.
      if (other == RoomOptionalInfo.getDefaultInstance()) return this;
      // Fields of other are merged, not assigned: a sub-message present on both sides is combined,
      // and fields absent from other stay as they are. Example: this builder has battle set and
      // other has only chorus; afterwards both are set.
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
      if (other.hasBattle()) {
        mergeBattle(other.getBattle());
      }
      if (other.hasCybeVio()) {
        mergeCybeVio(other.getCybeVio());
      }
      if (other.hasKaraokeRoomInfo()) {
        mergeKaraokeRoomInfo(other.getKaraokeRoomInfo());
      }
      // The other message's unknown fields are added to this builder's set, not swapped in.
      this.mergeUnknownFields(other.unknownFields);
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
      Object o = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }
      RoomOptionalInfo parsedMessage = null;
      try {
        // Parses a whole new message first and merges it afterwards, so fields already on this
        // builder are combined with the parsed ones rather than replaced.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // keep whatever was read before the failure
        parsedMessage = (RoomOptionalInfo) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when one was wrapped; the finally block runs before
        // the exception leaves this method.
        throw e.unwrapIOException();
      } finally {
        // parsedMessage stays null only when parsing failed with nothing recovered, and then
        // nothing is merged.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
}
}
