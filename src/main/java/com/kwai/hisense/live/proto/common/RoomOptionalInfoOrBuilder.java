/*
 * Read-only view over a room message built from optional sub-messages, one per room feature such
 * as live stream, battle, chorus, lucky bag and Pai. Each sub-message comes as a trio of methods.
 * hasX reports whether the field was set, getX returns the message, and getXOrBuilder returns the
 * same data typed as the read-only OrBuilder view.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomOptionalInfoOrBuilder extends MessageOrBuilder {

  /**
   * Call hasLiveStream before relying on getLiveStream, and likewise for every other field here.
   * Protobuf getters for unset message fields return the type's default instance rather than null,
   * so presence can't be judged from the value that comes back.
   */
  boolean hasLiveStream();

  LiveStreamOptional getLiveStream();

  LiveStreamOptionalOrBuilder getLiveStreamOrBuilder();

  boolean hasBattle();

  RoomBattleOptional getBattle();

  RoomBattleOptionalOrBuilder getBattleOrBuilder();

  boolean hasBottomBannerInfo();

  RoomBottomBannerOptional getBottomBannerInfo();

  RoomBottomBannerOptionalOrBuilder getBottomBannerInfoOrBuilder();

  boolean hasCeremony();

  CeremonyInfo getCeremony();

  CeremonyInfoOrBuilder getCeremonyOrBuilder();

  boolean hasChorus();

  ChorusInfoOptional getChorus();

  ChorusInfoOptionalOrBuilder getChorusOrBuilder();

  boolean hasCpHoney();

  CpHoneyLineOptional getCpHoney();

  CpHoneyLineOptionalOrBuilder getCpHoneyOrBuilder();

  boolean hasEntGame();

  EntGameOptional getEntGame();

  EntGameOptionalOrBuilder getEntGameOrBuilder();

  boolean hasGameParty();

  GamePartyOptional getGameParty();

  GamePartyOptionalOrBuilder getGamePartyOrBuilder();

  boolean hasIntimate();

  IntimateBattleOptional getIntimate();

  IntimateBattleOptionalOrBuilder getIntimateOrBuilder();

  boolean hasKaraokeRoomInfo();

  KaraokeRoomInfoOptional getKaraokeRoomInfo();

  KaraokeRoomInfoOptionalOrBuilder getKaraokeRoomInfoOrBuilder();

  boolean hasTeamVote();

  RoomTeamVoteInfoOptional getTeamVote();

  RoomTeamVoteInfoOptionalOrBuilder getTeamVoteOrBuilder();

  boolean hasLiveMultiPk();

  LiveMultiPkOptional getLiveMultiPk();

  LiveMultiPkOptionalOrBuilder getLiveMultiPkOrBuilder();

  boolean hasZennoRio();

  ZennoRioOptional getZennoRio();

  ZennoRioOptionalOrBuilder getZennoRioOrBuilder();

  boolean hasScreening();

  ScreeningRoomOptional getScreening();

  ScreeningRoomOptionalOrBuilder getScreeningOrBuilder();

  boolean hasCybeVio();

  CybeVioInfoOptional getCybeVio();

  CybeVioInfoOptionalOrBuilder getCybeVioOrBuilder();

  boolean hasLuckyBag();

  LuckyBagOptional getLuckyBag();

  LuckyBagOptionalOrBuilder getLuckyBagOrBuilder();

  boolean hasPai();

  RoomPaiOptional getPai();

  RoomPaiOptionalOrBuilder getPaiOrBuilder();

  /**
   * The pick-musics field uses ValbeTecList rather than an Optional wrapper type, but it follows
   * the same has/get/getOrBuilder presence pattern as the fields above.
   */
  boolean hasPickMusics();

  ValbeTecList getPickMusics();

  ValbeTecListOrBuilder getPickMusicsOrBuilder();
}
