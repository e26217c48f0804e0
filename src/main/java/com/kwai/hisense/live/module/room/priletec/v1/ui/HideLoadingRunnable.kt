/*
 * Runnable that stops the fragment's frame animation and sets that view to GONE, so it no longer
 * takes layout space.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.view.View
import com.kwai.robust.PatchProxy

class HideLoadingRunnable(private val fragment: PrileTecFragment) : Runnable {
    override fun run() {
        if (PatchProxy.applyVoidWithListener(null, this,
                    HideLoadingRunnable::class.java, "1")) {
            return
        }
        fragment.frame_anim_view.stopAnimation()
        fragment.frame_anim_view.visibility = View.GONE
        // Reached only when the body ran; the early return at the top skips this exit call.
        PatchProxy.onMethodExit(HideLoadingRunnable::class.java, "1")
    }
}
