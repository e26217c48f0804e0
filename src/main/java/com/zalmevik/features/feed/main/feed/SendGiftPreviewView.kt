/*
 * Shows a full-size overlay that plays a gift's SVGA animation next to a result text, then fades
 * out and detaches itself. show attaches the view to a container, resets alpha and scale, and sets
 * up grow animations on both children. It then calls loadSvga, which decodes the animation from
 * the gift's svga URL and, on success, starts playback and the grow animations. hide runs when
 * playback finishes or loading fails. It fades both children and, when the text fade ends, removes
 * the view from its parent and invokes dismissCallback. The fixed id gift_send_preview_view is how
 * show and the companion helpers find an existing preview.
 */
package com.zalmevik.features.feed.main.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

import app.cache3.PlaybackCallback

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.ui.ui.view.KwaiSVGAImageView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.MalformedURLException
import java.net.URL

import kotlin.jvm.JvmStatic

@SuppressLint("ViewConstructor")
class SendGiftPreviewView(val ctx: Context) : RelativeLayout(ctx) {
    private val svgaView: KwaiSVGAImageView
    private val resultText: TextView
    /**
     * Runs after the view has removed itself at the end of hide; when null, nothing extra happens.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Kept in fields so the decode completion callback in loadSvga can start the animations set up
     * in show.
     */
    private var iconAnimator: ViewPropertyAnimator? = null
    private var textAnimator: ViewPropertyAnimator? = null

    init {
        RelativeLayout.inflate(ctx, R.layout.view_send_gift_preview, this)
        clipChildren = false
        id = R.id.gift_send_preview_view
        svgaView = findViewById(R.id.iv_send_gift_result)
        resultText = findViewById(R.id.tv_send_gift_result)

        svgaView.setCallback(object : PlaybackCallback {
            override fun onPause() {
            }

            override fun onStep(i: Int, v: Double) {
            }

            override fun onStart() {
            }

            // The end of playback triggers hide, so the overlay lasts one SVGA run plus the 280 ms
            // fade.
            override fun onFinished() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }

                hide()
            }
        })
    }

    companion object {

        @JvmStatic
        fun removeFromWindow(window: Window) {
            if (PatchProxy.applyVoidOneRefs(window, this, javaClass, "1")) {
                return
            }
            // findViewById returns only the first match, so each call removes at most one preview.
            // It does nothing when none is attached.
            val view = window.findViewById<SendGiftPreviewView>(R.id.gift_send_preview_view)
            (view?.parent as? ViewGroup)?.removeView(view)
        }

        @JvmStatic
        fun removeFromContainer(container: ViewGroup) {
            if (PatchProxy.applyVoidOneRefs(container, this, javaClass, "2")) {
                return
            }
            val view = container.findViewById<SendGiftPreviewView>(R.id.gift_send_preview_view)
            (view?.parent as? ViewGroup)?.removeView(view)
        }
    }

    fun hide() {
        if (PatchProxy.applyVoid(null, this, SendGiftPreviewView::class.java, "4")) {
            return
        }

        svgaView.animate().alpha(0f).setDuration(280).start()
        // Only the text fade carries the end listener. Both fades last 280 ms, so the view is
        // removed once both have faded.
        resultText.animate().alpha(0f).setDuration(280).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.applyVoidOneRefs(animation, this, javaClass, "1")) {
                    return
                }

                (parent as? ViewGroup)?.removeView(this@SendGiftPreviewView)
                dismissCallback?.invoke()
            }
        }).start()
    }

    @SuppressLint("SetTextI18n")
    fun show(container: ViewGroup, repeat: Int, gift: GiftMarketInfoResponse.GiftMarketInfo) {
        if (PatchProxy.isSupport(SendGiftPreviewView::class.java)
                && PatchProxy.applyVoidThreeRefs(container, repeat, gift, this, SendGiftPreviewView::class.java, "2")) {
            return
        }

        // This also finds this view when it already sits in the container and detaches it. The
        // parent check below then adds it back as the container's last, topmost child.
        removeFromContainer(container)
        if (parent == null) {
            // -1 by -1 is MATCH_PARENT in both directions. Turning off clipChildren on the
            // container stops it clipping children to their bounds.
            container.addView(this, ViewGroup.LayoutParams(-1, -1))
            container.clipChildren = false
        }

        svgaView.alpha = 0f
        // hide leaves both children at alpha 0, so the text alpha is restored here. The text then
        // grows from 30% to full size over 1000 ms.
        resultText.alpha= 1f
        resultText.scaleX = 0.3f
        resultText.scaleY = 0.3f

        iconAnimator = svgaView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000)
        // animate() returns the same animator object for a view each time. setListener(null)
        // therefore drops the end listener left by an earlier hide, which would otherwise detach
        // the view and fire dismissCallback when this grow ends.
        textAnimator = resultText.animate().scaleX(1f).scaleY(1f).setDuration(1000).setListener(null)
        loadSvga(gift)
    }

    // Loads the gift's SVGA animation and starts the prepared animators; hides the view on failure
    private fun loadSvga(info: GiftMarketInfoResponse.GiftMarketInfo) {
        if (PatchProxy.applyVoidOneRefs(info, this, SendGiftPreviewView::class.java, "3")) {
            return
        }

        try {
            // An empty svga URL hides the view right away, and no decode callback is set up.
            if (TextUtils.isEmpty(info.svga)) {
                hide()
                return
            }
            // The URL constructor throws MalformedURLException for a string it cannot parse; the
            // catch below handles that with the same hide.
            SVGAParser.shareParser().decodeFromURL(URL(info.svga),
                    object : SVGAParser.ParseCompletion {
                        override fun onError() {
                            if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                                return
                            }

                            hide()
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            if (PatchProxy.applyVoidOneRefs(videoItem, this, javaClass, "2")) {
                                return
                            }

                            // The decoded entity is shown and played before the grow animators are
                            // started.
                            svgaView.setVideoItem(videoItem)
                            svgaView.startAnimation()

                            iconAnimator?.start()
                            textAnimator?.start()
                        }
                    },
                    null)
        } catch (e: MalformedURLException) {
            hide()
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, SendGiftPreviewView::class.java, "5")) {
            return
        }

        super.onDetachedFromWindow()
        // Stopping playback here covers every way the view leaves the window, including hide and
        // the companion removal helpers.
        svgaView.stopAnimation(true)
    }
}
