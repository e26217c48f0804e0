/*
 * Shows a collapsible tip banner, made of a bold prefix and a warning string, once the injected
 * VideoRatioHelper reports that its ratio is ready. onBind schedules a delayed task on the main
 * handler. That task either shows the banner at once or hides it and waits for the helper's ready
 * event. showLogoTip grows the container's height with a ValueAnimator, and the close button
 * shrinks it back. HideAnimatorListener sets the container GONE once that collapse ends. The view
 * fields are lateinit and only bindViews sets them, so showLogoTip relies on bindViews having run.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.requestLayoutSafely
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.kwai.sun.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.inject.annotation.Inject

import app.publish.binding.VideoRatioHelperBinder
import app.ui.util.dpToPxInt
import app.util4.ResourceUtils2
import inject.PresenterInjector
import com.kwai.sun.hisense.ui.new_editor.ratio.VideoRatioHelper

class LogoTipPresenter : PresenterV2(), PresenterInjector {
    @Inject("videoRatioHelper")
    lateinit var videoRatioHelper: VideoRatioHelper
    lateinit var ivClose: ImageView
    lateinit var logoTipContainer: View
    lateinit var tvLogo: TextView
    /**
     * Kept so onUnbind can remove the pending post; set back to null once unbound.
     */
    private var showTipTask: Runnable? = null
    override fun onBind() {
        super.onBind()
        // Runs 400 ms after binding on the main handler, so readiness is checked after that delay
        // rather than during bind.
        showTipTask = Runnable {
            if (videoRatioHelper.isRatioReady()) {
                showLogoTip()
            } else {
                // Hidden until the ratio helper reports it is ready
                logoTipContainer.visibility = View.GONE
                // Added to the presenter's subscriptions; readiness is checked again on each
                // event, and the banner is shown only when isRatioReady is true.
                addSubscription(videoRatioHelper.ratioReadyEvent().observe().subscribe {
                    if (videoRatioHelper.isRatioReady()) showLogoTip()
                })
            }
        }.also { getMainHandler().postDelayed(it, 400L) }
    }

    override fun onUnbind() {
        // Removing the pending task keeps showLogoTip from running after the presenter has been
        // unbound.
        showTipTask?.let { getMainHandler().removeCallbacks(it) }
        showTipTask = null
        super.onUnbind()
    }

    fun showLogoTip() {
        tvLogo.apply {
            val builder = SpannableStringBuilder("回森酱提醒：" + ResourceUtils2.getString(this@LogoTipPresenter.context, R.string.logo_warnning))
            // Only the prefix characters, from 0 to its length, are bold; the resource string
            // after it keeps normal weight.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                "回森酱提醒：".length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setText(builder)
        }
        logoTipContainer.visibility = View.VISIBLE
        val animator = ValueAnimator().apply {
            addUpdateListener { animation ->
                logoTipContainer.setLayoutHeight(animation.animatedValue as Int)
                logoTipContainer.requestLayoutSafely()
            }
            duration = 560
            // Grows the height from 0 to 64 dp, converted to pixels, over 560 ms; each update
            // writes the height and requests layout.
            setIntValues(0, 64.dpToPxInt())
        }
        animator.start()
        // Each call to showLogoTip replaces this listener, and the click captures the expand
        // animator from that same call.
        ivClose.setOnClickListener {
            animator.cancel()
            val valueAnimator = ValueAnimator().apply {
                addUpdateListener { animation ->
                    logoTipContainer.setLayoutHeight(animation.animatedValue as Int)
                    logoTipContainer.requestLayoutSafely()
                }
                duration = 560
                // Starts from the container's current height, so closing mid-expansion collapses
                // from wherever the expansion stopped.
                setIntValues(logoTipContainer.height, 0)
            }
            valueAnimator.start()
            valueAnimator.addListener(HideAnimatorListener(valueAnimator))
        }
    }

    override fun provideInjector(tag: String?): Any? {
        // Only the tag "injector" yields a binder; any other tag, null included, gets null.
        return if ("injector" == tag) VideoRatioHelperBinder() else null
    }

    override fun provideInjectorMap(tag: String?): Map<Class<*>, Any?> {
        val res = HashMap<Class<*>, Any?>()
        // The map always holds exactly one key, this class, mapped to a new binder for the
        // "injector" tag and to null otherwise.
        if ("injector" == tag) res[LogoTipPresenter::class.java] = VideoRatioHelperBinder() else res[LogoTipPresenter::class.java] = null
        return res
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        logoTipContainer = rootView.findViewById(R.id.fl_logo_tips)
        tvLogo = rootView.findViewById(R.id.tv_logo)
        ivClose = rootView.findViewById(R.id.iv_logo_close)
    }

    /**
     * Ends the collapse by setting the container GONE whether the animation finishes or is
     * cancelled, then drops every listener from that animator.
     */
    inner class HideAnimatorListener(val valueAnimator: ValueAnimator) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            logoTipContainer.visibility = View.GONE
            valueAnimator.removeAllListeners()
        }

        override fun onAnimationCancel(animation: Animator) {
            logoTipContainer.visibility = View.GONE
            valueAnimator.removeAllListeners()
        }

        override fun onAnimationStart(animation: Animator) {}
    }
}
