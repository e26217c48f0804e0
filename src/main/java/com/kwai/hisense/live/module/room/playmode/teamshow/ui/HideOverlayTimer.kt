/*
 * A countdown that hides the screen fragment's overlay view when it runs out. It ticks every
 * second, but the ticks do nothing.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import android.os.CountDownTimer
import android.view.View
import com.kwai.robust.PatchProxy

class HideOverlayTimer(
  millisInFuture: Long,
  private val fragment: TeamShowScreenFragment
) : CountDownTimer(millisInFuture, 1000) {
  override fun onFinish() {
    if (PatchProxy.applyVoid(null, this, HideOverlayTimer::class.java, "1")) {
      return
    }
    // When isContextValid reports false, the overlay is left untouched.
    if (!fragment.isContextValid()) {
      return
    }
    fragment.overlayView()
      .setVisibility(View.GONE)
  }

  override fun onTick(millisUntilFinished: Long) {
  }
}
