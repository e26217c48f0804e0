package com.kwai.hisense.live.module.room.ktv.sing.viewmodel

/**
 * Why a song ends, as the finish-sing request sends it ("reason"): the numbers of the protocol's
 * FinishSingReason (FINISH_SING, CUT, GIVE_UP, CLIENT_TIMEOUT).
 */
enum class FinishReason(val value: Int) {
    COMPLETED(1),
    NEXT(2),
    GIVE_UP(3),
    TIMEOUT(4)
}
