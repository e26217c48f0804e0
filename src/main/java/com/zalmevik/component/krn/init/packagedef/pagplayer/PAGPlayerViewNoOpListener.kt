package com.zalmevik.component.krn.init.packagedef.pagplayer

import org.libpag.PAGView

/**
 * Gives each PAGViewListener callback an empty body, so the listener PAGPlayerView registers
 * reacts to no animation events.
 */
class PAGPlayerViewNoOpListener : PAGView.PAGViewListener {
  override fun onAnimationCancel(view: PAGView) {
  }

  override fun onAnimationEnd(view: PAGView) {
  }

  override fun onAnimationRepeat(view: PAGView) {
  }

  override fun onAnimationStart(view: PAGView) {
  }

  override fun onAnimationUpdate(view: PAGView) {
  }
}
