/*
 * Holds mutable playback, mute, barrage-play, view and enable statuses for the barrage, plus a
 * current play time, as one Serializable and Cloneable object. Each status setter first hands the
 * new value to PatchProxy and writes the field only if the proxy does not report the call as
 * handled.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.Serializable

class BarrageState : Serializable, Cloneable {

    var playStatus: PlayStatus = PlayStatus.NONE
        set(value) {
            // A true result skips the assignment, so the field keeps its old value; ids "1" to "5"
            // tell the setters apart.
            if (PatchProxy.applyVoidOneRefs(value, this, BarrageState::class.java, "1")) {
                return
            }
            field = value
        }

    var muteStatus: MuteStatus = MuteStatus.UNMUTE
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, BarrageState::class.java, "2")) return
            field = value
        }

    var barragePlayStatus: BarragePlayStatus = BarragePlayStatus.NONE
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, BarrageState::class.java, "3")) return
            field = value
        }

    /**
     * Unlike the status fields, this has no proxied setter.
     */
    var currentPlayTime: Long = 0

    var viewStatus: ViewStatus = ViewStatus.NONE
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, BarrageState::class.java, "4")) return
            field = value
        }
    var enableStatus: EnableStatus = EnableStatus.CLOSE
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, BarrageState::class.java, "5")) return
            field = value
        }

    /**
     * Only play and mute status are reset, through their proxied setters; the other statuses and
     * currentPlayTime keep their values.
     */
    fun clear() {
        playStatus = PlayStatus.NONE
        muteStatus = MuteStatus.UNMUTE
    }

    /**
     * True only when both are OPEN; for example, viewStatus FORCE_CLOSE gives false whatever
     * enableStatus holds.
     */
    fun isStatusValid(): Boolean = viewStatus == ViewStatus.OPEN && enableStatus == EnableStatus.OPEN

    public override fun clone(): BarrageState {
        // A hotfix patch may supply the result; PatchProxyResult::class.java means "not patched".
        val result = PatchProxy.apply(null, this, BarrageState::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as BarrageState
        }
        // Object.clone copies the fields shallowly; since enum values are shared constants, the
        // copy's fields are still independent.
        return super.clone() as BarrageState
    }

    /**
     * Preview result codes; this class never reads them.
     */
    companion object {
        const val PREVIEW_SUCCESS = 1
        const val PREVIEW_ERROR_UN_OPEN_BARRAGE = 2
        const val PREVIEW_ERROR_PRODUCT_UN_OPEN_BARRAGE = 3
        const val PREVIEW_ERROR_UN_PICK = 4
        const val PREVIEW_ERROR_PICK_MAX_COUNT = 5
        const val PREVIEW_ERROR_UN_OPEN_BARRAGE_AND_UN_BIND_PHONE = 6
    }

    enum class PlayStatus {
        NONE,
        ERROR,
        PAUSE,
        PLAYING,
        LOADING,
        SEEK,
        BUFFERING,
        END
    }

    enum class BarragePlayStatus {
        STOP, PLAY, NONE
    }

    enum class MuteStatus {
        MUTE, UNMUTE, NONE
    }

    enum class ViewStatus {
        CLOSE, OPEN, NONE, FORCE_CLOSE
    }

    enum class EnableStatus {
        OPEN, CLOSE, NONE
    }

}
