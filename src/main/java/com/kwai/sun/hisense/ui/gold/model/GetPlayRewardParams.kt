/*
 * Holds a list of PlayItem entries and a client time in epoch milliseconds, taken when the
 * instance is created.
 */
package com.kwai.sun.hisense.ui.gold.model

import androidx.annotation.Keep

import com.kwai.robust.PatchProxy

@Keep
class GetPlayRewardParams {
    var playItems: List<PlayItem> = mutableListOf()
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, GetPlayRewardParams::class.java, "1")) {
                return
            }
            field = value
        }

    var clientTime = System.currentTimeMillis()
}
