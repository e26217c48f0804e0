/*
 * A FrameLayout that holds a full-size KwaiPagView and plays a PAG animation loaded from url. The
 * caller sets url first, then calls startPlay; the file loads asynchronously and the companion's
 * applyComposition sets the composition and repeat count, then starts playback. setLoopCount
 * stores its count in loopCount so that later loads reuse it. Each method first consults
 * PatchProxy and returns early when that check is true.
 */
package com.zalmevik.component.krn.init.packagedef.pagplayer

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiPagView
import com.kwai.robust.PatchProxy
import java.net.MalformedURLException
import org.libpag.PAGFile

@SuppressLint("ViewConstructor")
class PAGPlayerView(val ctx: Context) : FrameLayout(ctx) {

  val pagView: KwaiPagView = KwaiPagView(ctx)

  var url: String? = null
  private var loopCount = 1
  init {
    // A width and height of -1 are MATCH_PARENT, so the animation fills this layout.
    addView(pagView, -1, -1)
    pagView.addListener(PAGPlayerViewNoOpListener())
  }

  fun startPlay() {
    if (PatchProxy.applyVoid(null, this, PAGPlayerView::class.java, "2")) {
      return
    }

    try {
      // A null or empty url skips loading and goes to stopPlay.
      if (TextUtils.isEmpty(this@PAGPlayerView.url)) {
        this.stopPlay()
        return
      }
      // The loaded PAGFile reaches applyComposition together with this view.
      PAGFile.LoadAsync(this@PAGPlayerView.url) {
        applyComposition(this, it)
      }
    } catch (e: MalformedURLException) {
      this.stopPlay()
      e.printStackTrace()
    }
  }

  fun stopPlay() {
  }

  override fun onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, PAGPlayerView::class.java, "3")) {
      return
    }

    super.onDetachedFromWindow()
    this.pagView.stop()
  }

  fun setLoopCount(count: Int) {
    if (PatchProxy.isSupport(PAGPlayerView::class.java) &&
      PatchProxy.applyVoidOneRefs(
        count,
        this,
        PAGPlayerView::class.java,
        "1"
      )
    ) {
      return
    }
    // The count is kept for files loaded later and is also applied at once to the current
    // composition.
    this.loopCount = count
    this.pagView.setRepeatCount(count)
  }


  companion object {
    private fun applyComposition(view: PAGPlayerView, file: PAGFile) {
      if (PatchProxy.applyVoidTwoRefsWithListener(
          view,
          file,
          null,
          PAGPlayerView::class.java,
          "4"
        )
      ) {
        return
      }

      view.pagView.setComposition(file)
      // Each load applies the repeat count last set through setLoopCount, 1 by default.
      view.pagView.setRepeatCount(view.loopCount)
      view.pagView.play()
      PatchProxy.onMethodExit(PAGPlayerView::class.java, "4")
    }
  }

}
