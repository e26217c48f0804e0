/*
 * Shows a static overlay image, then switches to an SVGA animation once start is called. It
 * removes itself from its parent when playback finishes, when loading fails, or when three seconds
 * pass without a loaded animation. showGift begins both loads. start and the parser callbacks
 * coordinate through startPending and loadFailed, because either the load or start may come first.
 */
package com.kwai.hisense.live.module.room.float_.anim.fling

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.cache3.PlaybackCallback
import app.logging2.Logger2
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.kwai.sun.hisense.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL

class FlingGiftView(
        context: Context
) : RelativeLayout(context) {
    init {
        RelativeLayout.inflate(context, R.layout.ktv_item_screen_gift_fling, this)
    }

    private val svgaPreview: KwaiSVGAImageView = findViewById(R.id.svga_preview)
    val imagePreview: KwaiImageView = findViewById(R.id.image_preview)

    /**
     * Set by start when the animation has not loaded yet, so that onComplete begins playback and
     * onError dismisses the view.
     */
    private var startPending = false
    /**
     * Records a failure that happens before start is called, so start dismisses the view instead
     * of playing.
     */
    private var loadFailed = false

    init {
        svgaPreview.setCallback(object : PlaybackCallback {
            override fun onStart() {

            }

            override fun onPause() {

            }

            override fun onFinished() {
                Logger2.ImLogger.log("FlingGiftView", "finish")
                dismiss()
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        })
    }

    fun showGift(overlay: String?, width: Int, height: Int, str: String?) {
        imagePreview.bindUrl(overlay, width, height)
        loadSvga(str)
    }

    private fun removeFromParent(giftView: FlingGiftView) {
        (giftView.parent as? ViewGroup)?.removeView(giftView)
    }

    /**
     * Removal is posted to the view's message queue, so it runs after the current callback
     * returns.
     */
    fun dismiss() {
        post { removeFromParent(this) }
    }

    fun start() {
        if (loadFailed) {
            Logger2.ImLogger.log("FlingGiftView", "just hide")
            dismiss()
        } else if (svgaPreview.drawable != null) {
            Logger2.ImLogger.log("FlingGiftView", "start has prepared")
            imagePreview.animate().alpha(0f).setDuration(50L).start()
            svgaPreview.animate().alpha(1f).setDuration(50L).start()
            svgaPreview.startAnimation()
        } else {
            Logger2.ImLogger.log("FlingGiftView", "start not prepared")
            // The image fades out and the SVGA view becomes visible now, while playback waits for
            // onComplete.
            startPending = true
            imagePreview.animate().alpha(0f).setDuration(50L).start()
            svgaPreview.alpha = 1f
        }

        // Give up if the animation is still not loaded after three seconds.
        postDelayed({
            // This check also runs when playback has already started, in which case the drawable
            // is non-null and nothing happens.
            if (svgaPreview.drawable == null) {
                Logger2.ImLogger.log("FlingGiftView", "timeout hide")
                dismiss()
            }
        }, 3000L)
    }

    fun loadSvga(str: String?) {
        try {
            if (TextUtils.isEmpty(str)) {
                Logger2.ImLogger.log("FlingGiftView", "empty")
                // An empty URL counts as a failure, and the parser is never called.
                loadFailed = true
                return
            }
            SVGAParser.shareParser().decodeFromURL(URL(str), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    Logger2.ImLogger.log("FlingGiftView", "prepared")
                    svgaPreview.setVideoItem(videoItem)
                    // If start came first, playback begins here, but only while the view is still
                    // attached to a window.
                    if (startPending) {
                        if (isAttachedToWindow) {
                            Logger2.ImLogger.log("FlingGiftView", "prepared start")
                            svgaPreview.startAnimation()
                        }
                    }
                }

                override fun onError() {
                    Logger2.ImLogger.log("FlingGiftView", "error: $startPending")
                    // After start, a failed load dismisses at once. Before start, the failure is
                    // only remembered.
                    if (startPending) {
                        dismiss()
                    } else {
                        loadFailed = true
                    }
                }
            }, null)
        } catch (ex: MalformedURLException) {
            Logger2.ImLogger.verboseWithThrowable("FlingGiftView", "exception", ex)
            dismiss()
        }
    }

    /**
     * Stops playback when the view leaves its window, which also happens after dismiss removes it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgaPreview.stopAnimation(true)
    }
}
