/*
 * Handles the result of the dialog's SVGA decode. On success it shifts the effect by gift price,
 * shows it and starts playback; on error it hides the view.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.view.View
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class GiftSvgaLoadCallback(
  private val view: KwaiSVGAImageView,
  private val dialog: DrabeFenSignInSuccessDialog,
  private val price: Int
) : SVGAParser.ParseCompletion {
  override fun onComplete(videoItem: SVGAVideoEntity) {
    // Skipped when the dialog has lost its context before decoding finished.
    if (dialog.context == null) return
    dialog.adjustEffectTranslation(view, price)
    view.visibility = View.VISIBLE
    view.setLoops(0)
    view.setVideoItem(videoItem)
    view.startAnimation()
  }

  override fun onError() {
    view.visibility = View.GONE
  }
}
