/*
 * Mutable event pairing a refresh flag (default false) with an optional message state (default
 * null).
 */
package com.kwai.hisense.live.module.room.playmode.auction.event

import app.room.message2.KtvUserMessageState

data class AuctionRelationPayEvent (var isRefresh : Boolean = false, var relationPayMessage: KtvUserMessageState? = null)
