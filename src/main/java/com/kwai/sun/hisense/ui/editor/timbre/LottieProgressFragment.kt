/*
 * Shows a cancellable loading overlay made of a Lottie animation, a tips text and a
 * LyricDownloadView progress bar that callers drive through updateProgress. openFragment creates
 * the fragment, stores the Cbs callback and commits it into the given container; it returns null
 * if that throws. Closing with the close icon or the back key calls cbs.onCancel before finish,
 * while dismiss and cancel stop the animation and remove the fragment without calling onCancel.
 * finish removes the fragment through FragmentUtils, and only while it is added.
 */
package com.kwai.sun.hisense.ui.editor.timbre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.zalmevik.framework.common.tools.modules.base.log.Logger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.view.LyricDownloadView
import resource.ColorResourceUtil
import com.kwai.sun.hisense.util.util.DisplayUtils
import fragmentutil.FragmentUtils
import app.kr.adapter.FontProvider

class LottieProgressFragment : BaseFragment() {
    private var progressTips: TextView? = null
    private var loadingAnimation: LottieAnimationView? = null
    private var downloadView: LyricDownloadView? = null
    private var progressView: View? = null

    /**
     * onCancel is called only when the user closes the overlay with the close icon or back key,
     * never from dismiss or cancel.
     */
    interface Cbs {
        fun onCancel()
    }

    var cbs: Cbs? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_lottie_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun initView(view: View) {
        val contentLayout = view.findViewById<FrameLayout>(R.id.content_fl)
        //设置顶部距离
        (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Places the content 30% of the screen height from the top, e.g. a 2000 px screen
            // gives a 600 px margin; reassigning layoutParams applies the change.
            topMargin = (DisplayUtils.getScreenHeight() * 0.3F).toInt()
            contentLayout.layoutParams = this
        }

        view.findViewById<ImageView>(R.id.close_iv)?.setOnClickListener { onCloseClicked(it) }

        loadingAnimation = view.findViewById(R.id.lottie_loading)

        progressTips = view.findViewById(R.id.progress_tips_tv)
        progressTips?.typeface = FontProvider.getTypeface(context)

        // progressView and downloadView look up the same R.id.progress_tv view: one reference is
        // used for fading, the other for progress and colours.
        progressView = view.findViewById(R.id.progress_tv)

        downloadView = view.findViewById(R.id.progress_tv)
        downloadView?.setState(LyricDownloadView.State.DOWNLOADING)
        downloadView?.setCompleteColor(ColorResourceUtil.getColor(R.color.color_8965FF))
        downloadView?.setPendingColor(ColorResourceUtil.getColor(R.color.white_20))
        // The bar starts at 15 until the first updateProgress call.
        downloadView?.setProgress(15f)

        playLoadingAnimation(loadingAnimation)
        // Fades the progress view from transparent to opaque over 280 ms; stopLoadingAnimation
        // fades it back out.
        progressView?.run {
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(280L)
                .start()
            visibility = View.VISIBLE
        }

        // swallow touches so they do not reach the views underneath
        view.setOnTouchListener { _, _ ->
            true
        }
    }

    override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            //fragment捕获了 back 事件,应该停止 back事件继续传播
            return true
        }
        // Back cancels and closes only while the fragment is attached; otherwise false lets the
        // event go on.
        if (isAdded) {
            cbs?.onCancel()
            finish()
            return true
        }
        return false
    }

    private fun onCloseClicked(view: View) {
        cbs?.onCancel()
        finish()
    }

    private fun playLoadingAnimation(view: LottieAnimationView?) {
        view ?: return
        view.setAnimation("lottie/loading/data.json")
        view.setImageAssetsFolder("lottie/loading/images/")
        view.z(true)
        view.B()
    }

    private fun stopLoadingAnimation(view: LottieAnimationView?) {
        view?.q()
        progressView?.let {
            it.animate()
                .alpha(0f)
                .setDuration(280L)
                .start()
        }
    }

    fun updateProgress(progress: Float, progressTips: String) {
        downloadView?.setProgress(progress)
        this.progressTips?.text = progressTips
    }

    fun cancel() {
        dismiss()
    }

    /**
     * The animation is stopped whenever the fragment is added, but removal is skipped when the
     * activity is null, finishing or destroyed.
     */
    fun dismiss() {
        if (isAdded) {
            stopLoadingAnimation(loadingAnimation)
            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                finish()
            }
        }
    }

    /**
     * Does nothing if the fragment is not added or has no activity.
     */
    fun finish() {
        if (isAdded) {
            val fragmentManager = activity?.supportFragmentManager ?: return
            FragmentUtils.removeFragment(fragmentManager, this)
        }
    }

    companion object {
        private const val TAG = "LottieProgressFragment"

        /**
         * 打开对话框
         */
        fun openFragment(
            childFragmentManager: FragmentManager,
            rootView: Int, cbs: Cbs? = null
        ): LottieProgressFragment? {
            Logger.tag(TAG).log("openFragment->rootView:$rootView")
            // Any Throwable from building or committing the transaction is printed and turned into
            // a null result, so callers must check for null.
            return try {
                val fragment = LottieProgressFragment()
                fragment.cbs = cbs
                childFragmentManager
                    .t()
                    .g(rootView, fragment, TAG)
                    .k(TAG)
                    .n()
                fragment
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }
}
