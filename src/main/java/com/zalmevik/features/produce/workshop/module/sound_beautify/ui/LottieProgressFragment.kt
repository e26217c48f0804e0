/*
 * A full-screen loading overlay that plays a Lottie animation, shows a progress bar with tip text
 * above it, and consumes touches on its root so nothing underneath reacts. openFragment creates
 * the instance, stores the listener and passes it with the container id and TAG to a transaction
 * on the given manager. Callers then push values through updateProgress and end it with dismiss.
 * The close button and back key notify the CancelListener before finish detaches the fragment;
 * dismiss fades first and never notifies it.
 */
package com.zalmevik.features.produce.workshop.module.sound_beautify.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.view.LyricDownloadView
import display.ScreenUtils
import app.font2.FontManager
import app.fragments.FragmentTransactions
import app.process2.ResourcesHelper

class LottieProgressFragment : BaseFragment() {
    private var tipsView: TextView? = null
    private var loadingView: LottieAnimationView? = null
    private var downloadView: LyricDownloadView? = null
    private var progressView: View? = null
    /**
     * Set before the view exists by openFragment and read only on user cancel.
     */
    private var cancelListener:CancelListener? = null

    /**
     * The image folder is set next to the JSON so the animation can resolve its assets; a null
     * view makes this a no-op.
     */
    fun startLoadingAnimation(loadingView: LottieAnimationView?) {
        loadingView?.apply {
            setAnimation("lottie/loading/data.json")
            setImageAssetsFolder("lottie/loading/images/")
            Q(true)
            S()
        }
    }

    /**
     * The fade only lowers alpha over 280 ms, so the progress view stays VISIBLE and laid out at
     * alpha 0.
     */
    fun hideLoading(loadingView: LottieAnimationView?){
        loadingView?.H()
        progressView?.let {
            it.animate().alpha(0f).setDuration(280).start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_lottie_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews(root: View) {
        val contentLayout = root.findViewById<FrameLayout>(R.id.content_fl)
        val layoutParams = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The margin is 30% of the screen's long side, the same in either orientation; a 2400 px
        // long side gives 720 px.
        layoutParams.topMargin = (ScreenUtils.getScreenLongSide() * 0.3f).toInt()
        contentLayout.layoutParams = layoutParams
        root.findViewById<ImageView>(R.id.close_iv)?.setOnClickListener {
            cancelListener?.onCancel()
            finish()
        }
        loadingView = root.findViewById<LottieAnimationView>(R.id.lottie_loading)
        tipsView = root.findViewById<TextView>(R.id.progress_tips_tv)
        tipsView?.typeface = FontManager.getOswaldMediumFor(context)
        // Both fields hold the same view, one as a plain View for fades and one typed for progress
        // calls.
        progressView = root.findViewById<View>(R.id.progress_tv)
        downloadView = root.findViewById<LyricDownloadView>(R.id.progress_tv)
        downloadView?.state = LyricDownloadView.State.DOWNLOADING
        downloadView?.setCompleteColor(ResourcesHelper.getColor4(R.color.color_8965FF))
        downloadView?.setPendingColor(ResourcesHelper.getColor4(R.color.white_20))
        // The bar shows 15 until the first updateProgress call replaces it.
        downloadView?.setProgress(15f)
        startLoadingAnimation(loadingView)
        progressView?.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(280).start()
            visibility = View.VISIBLE
        }
        // Swallow all touches so nothing underneath reacts while loading
        root.setOnTouchListener { v, event ->
            return@setOnTouchListener true
        }
    }

    /**
     * When the base class leaves back unhandled, an attached fragment treats it as cancel and
     * consumes it; false comes only when it is detached.
     */
    override fun onBackPressed(): Boolean {
        if(super.onBackPressed()){
            return true
        }else{
            if(isAdded){
                cancelListener?.onCancel()
                finish()
                return true
            }
        }
        return false
    }

    fun setCancelListener(listener: CancelListener?){
        this.cancelListener = listener
    }

    /**
     * Before initViews has run, both fields are null and the call changes nothing.
     */
    fun updateProgress(progress: Float,progressTips:String){
        downloadView?.setProgress(progress)
        tipsView?.text = progressTips
    }

    /**
     * Detaches through the host activity's supportFragmentManager; with no activity or when not
     * added, nothing happens.
     */
    fun finish() {
        if(this.isAdded){
            activity?.let {
                it?.supportFragmentManager?.let {
                    FragmentTransactions.detachFragment(it,this@LottieProgressFragment)
                }
            }
        }
    }

    /**
     * finish runs right after the fade is started, and only if the activity is neither finishing
     * nor destroyed.
     */
    fun dismiss(){
        if(this.isAdded){
            hideLoading(loadingView)
            val activity = activity
            if(activity != null
                && !activity.isFinishing
                && !activity.isDestroyed){
                finish()
            }
        }
    }

    interface CancelListener{
        fun onCancel()
    }

    companion object Factory{
        private val TAG = "LottieProgressFragment"

        /**
         * Returns null if any step throws, after printing the stack trace; otherwise the new
         * instance.
         */
        fun openFragment(
            childFragmentManager: FragmentManager,
            rootViewId: Int,
            cancelListener: CancelListener?
        ): LottieProgressFragment? {
            LogManager.getTaggedLogger(TAG).log("openFragment->rootView:$rootViewId")
            var fragment: LottieProgressFragment?
            try {
                fragment = LottieProgressFragment()
                fragment.setCancelListener(cancelListener)
                val transaction = childFragmentManager.t().apply {
                    g(rootViewId, fragment!!, TAG)
                    k(TAG)
                }
                transaction.n()
            } catch (t: Throwable) {
                t.printStackTrace()
                fragment = null
            }
            return fragment
        }
    }
}
