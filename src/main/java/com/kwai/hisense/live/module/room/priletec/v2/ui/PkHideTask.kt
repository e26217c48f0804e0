/*
 * Runnable that calls t() on the fragment's PK Lottie start view, then sets that view GONE.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.view.View

class PkHideTask(val fragment: PrileTec2V2Fragment): Runnable{
    override fun run() {
        fragment.getPkLottieStartView().t()
        fragment.getPkLottieStartView().setVisibility(View.GONE)
    }
}
