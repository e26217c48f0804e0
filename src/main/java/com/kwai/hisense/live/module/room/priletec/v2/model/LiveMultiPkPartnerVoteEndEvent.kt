/*
 * A data class event that holds one nullable, mutable sessionId.
 */
package com.kwai.hisense.live.module.room.priletec.v2.model

data class LiveMultiPkPartnerVoteEndEvent(
    var sessionId: String?
)
