/*
 * Bundles a music id with sing begin and end values taken from the constructor.
 */
package com.kwai.hisense.live.data.model

import androidx.annotation.Keep
import com.kwai.robust.PatchProxy

@Keep
class ValbeTecParam(musicId: String, singBegin: Int, singEnd: Int) {

    var musicId: String = musicId
        set(value) {
            // A true PatchProxy result skips the store, keeping the old musicId.
            if (PatchProxy.applyVoidOneRefs(value, this, ValbeTecParam::class.java, "1")) {
                return
            }
            field = value
        }

    var singBegin: Int = singBegin

    var singEnd: Int = singEnd
}
