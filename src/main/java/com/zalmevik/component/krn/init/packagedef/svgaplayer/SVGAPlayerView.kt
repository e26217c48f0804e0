/*
 * A FrameLayout that holds a full-size KwaiSVGAImageView and plays an SVGA animation decoded from
 * url. startPlay hands the URL to the shared SVGAParser; on completion the decoded entity is set
 * on the image view and animated, and on a parse error or a malformed URL stopPlay is called.
 * Unlike the PAG view, the loop count is not stored and goes straight to the image view. The
 * playback callback calls stopPlay when an animation finishes, and detaching from the window stops
 * the animation.
 */
package com.zalmevik.component.krn.init.packagedef.svgaplayer

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.kwai.robust.PatchProxy
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL
import app.cache3.PlaybackCallback

@SuppressLint("ViewConstructor")
class SVGAPlayerView(val ctx: Context) : FrameLayout(ctx) {
  protected val svgaView = KwaiSVGAImageView(ctx)

  var url: String? = null

  init {
    // CENTER_CROP scales the frames to cover the view while keeping their aspect ratio, cropping
    // whatever overflows.
    svgaView.setScaleType(ImageView.ScaleType.CENTER_CROP)
    addView(svgaView, -1, -1)
    // Of these callbacks, only onFinished does anything.
    svgaView.setCallback(object : PlaybackCallback {
      override fun onStart() {
      }

      override fun onPause() {
      }

      override fun onStep(frame: Int, percentage: Double) {
      }

      override fun onFinished() {
        if (PatchProxy.applyVoid(null,this,javaClass,"1")) {
          return
        }
        this@SVGAPlayerView.stopPlay()
      }
    })
  }


  fun startPlay() {
    if (PatchProxy.applyVoid(null, this, SVGAPlayerView::class.java, "2")) {
      return
    }
    try {
        if (TextUtils.isEmpty(this@SVGAPlayerView.url)) {
          this.stopPlay()
          return
        }
        // The URL constructor throws MalformedURLException for an unparsable string, which the
        // catch below handles; the decode result arrives through the ParseCompletion object.
        SVGAParser.shareParser().decodeFromURL(
          URL(
            this@SVGAPlayerView.url
          ), object : SVGAParser.ParseCompletion {
            override fun onError() {
              if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                return
              }

              this@SVGAPlayerView.stopPlay()
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
              if (PatchProxy.applyVoidOneRefs(videoItem, this, javaClass, "2")) {
                return
              }
              // The video item must be set before startAnimation so that there are frames to play.
              this@SVGAPlayerView.svgaView.setVideoItem(videoItem)
              this@SVGAPlayerView.svgaView.startAnimation()
            }
          }, null
        )
    } catch (e: MalformedURLException) {
      this.stopPlay()
      e.printStackTrace()
    }
  }

  fun stopPlay() {}

  override fun onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null,this,SVGAPlayerView::class.java,"3")) {
      return
    }
    super.onDetachedFromWindow()
    svgaView.stopAnimation(true)
  }

  fun setLoopCount(count: Int) {
    if (PatchProxy.isSupport(SVGAPlayerView::class.java) && PatchProxy.applyVoidOneRefs(
        count,
        this,
        SVGAPlayerView::class.java,
        "1"
      )
    ) {
      return
    }
    // The manager passes 0 for loop true and 1 for loop false.
    svgaView.setLoops(count)
  }

}
