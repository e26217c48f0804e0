/*
 * Immutable event holding one flag that tells whether the auction was joined.
 */
package com.kwai.hisense.live.module.room.playmode.auction.event

data class AuctionJoinedEvent(val isJoined: Boolean)
