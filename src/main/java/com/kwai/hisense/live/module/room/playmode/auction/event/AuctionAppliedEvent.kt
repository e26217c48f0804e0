/*
 * Immutable event carrying a single flag for the auction-applied state.
 */
package com.kwai.hisense.live.module.room.playmode.auction.event

data class AuctionAppliedEvent(val isApplied: Boolean)
