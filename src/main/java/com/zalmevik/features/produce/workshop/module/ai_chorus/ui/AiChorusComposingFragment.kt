/*
 * Shows the progress screen for an AI chorus compose run and hands the finished file path back to
 * its host. The draft data comes from the activity-scoped AiChorusViewModel and is passed to this
 * fragment's own view model to start the pipeline. Progress, status, result and failure values
 * from that view model drive the bar, the debug panel and closing. A main-thread handler copies
 * the bar's value into the percent label every 200 ms until onDestroy clears it. The host should
 * set resultListener before a result arrives, since the fragment removes itself right after
 * calling it.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.ui

import app.analytics.KanasReporter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.ai_chorus.viewmodel.AiChorusComposingViewModel
import com.zalmevik.features.produce.workshop.module.ai_chorus.viewmodel.AiChorusViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.util6.AppContextHolder

class AiChorusComposingFragment : BaseFragment() {
    companion object

    interface ComposeResultListener {
        fun onResult(path: String)
    }

    /**
     * Called only when resultPath emits a non-null path; if it is still null then, the path is
     * dropped and the fragment still closes.
     */
    var resultListener: ComposeResultListener? = null

    private val closeView by lazy { requireView().findViewById<ImageView>(R.id.close_iv) }
    private val loadingAnimView: KwaiLottieAnimationView by lazy { requireView().findViewById(R.id.image_loading_anim) }
    private val progressBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_mock_bar) }
    private val progressText by lazy { requireView().findViewById<TextView>(R.id.text_composing_progress) }
    private val debugPanel by lazy { requireView().findViewById<TextView>(R.id.text_debug_panel) }
    private val activityViewModel by lazy { ViewModelProvider(requireActivity())[AiChorusViewModel::class.java] }
    private val viewModel by lazy { ViewModelProvider(this)[AiChorusComposingViewModel::class.java] }

    private val handler = Handler(Looper.getMainLooper())

    @SuppressLint("SetTextI18n")
    private val progressUpdater = object : Runnable {
        override fun run() {
            val percent = progressBar.progress * 1.0 / progressBar.max
            progressText.text = "${(percent * 100).toInt()}%"
            handler.postDelayed(this, 200)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ws_fragment_ai_chorus_composing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 空实现，拦截点击事件，不穿透
        view.setOnClickListener { }
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending post on this handler, including progressUpdater, so it stops
        // touching views.
        handler.removeCallbacksAndMessages(null)
        // The draft is released only when editData exists, the same condition under which the
        // pipeline was started.
        activityViewModel.editData?.let {
            viewModel.releaseDraft(it.draftId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        viewModel.statusMessage.observe(viewLifecycleOwner, Observer { msg ->
            msg?.let { debugPanel.append("\n$it") }
        })

        // Built once with placeholder 0 to 0 values and reused; each progress update swaps in new
        // start and end values before it restarts.
        val mockProgressAnimator =
            ObjectAnimator.ofInt(progressBar, "progress", 0, 0).apply {
                interpolator = LinearInterpolator()
                duration = 970
            }

        viewModel.progress.observe(viewLifecycleOwner, Observer { p ->
            p?.let {
                // Values from 50 to 950 animate from the bar's current value to ten times the
                // value, so 300 animates to 3000 over 970 ms. Values outside that range cancel any
                // running animation and set the bar at once, so 1000 jumps to 10000.
                if (it in 50..950L) {
                    mockProgressAnimator.setIntValues(progressBar.progress, it.toInt() * 10)
                    mockProgressAnimator.start()
                } else {
                    mockProgressAnimator.cancel()
                    progressBar.progress = (10 * it).toInt()
                }
            }
        })

        viewModel.resultPath.observe(viewLifecycleOwner, Observer { path ->
            path?.let {
                resultListener?.onResult(it)
                closeFragment()
            }
        })

        // Any non-null failure value, whatever it holds, shows the toast and closes the screen.
        viewModel.failed.observe(viewLifecycleOwner, Observer {
            it?.let {
                ToastUtil.showToast("出错啦，再试试吧")
                closeFragment()
            }
        })
        // Runs after all observers are attached. The percent label starts updating 200 ms after
        // the pipeline starts; with no draft data, the pipeline never starts and the screen
        // closes.
        activityViewModel.editData?.let {
            viewModel.startPipeline(it)
            handler.postDelayed(progressUpdater, 200)
        } ?: run {
            ToastUtil.showToast("草稿信息异常")
            closeFragment()
        }
    }

    @SuppressLint("CommitTransaction")
    private fun closeFragment() {
        activity?.let {
            // Skips the removal when there is no activity or it is finishing or destroyed, so no
            // transaction is committed on a dead activity.
            if (!it.isFinishing && !it.isDestroyed) {
                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(0, R.anim.alpha_change_exit_anim)
                    .remove(this)
                    .commit()
            }
        }
    }

    private fun setupViews() {
        // Logs the cancel with error code 501, then closes through onBackPressed, which also shows
        // the cancel toast.
        closeView.clickWithTrigger {
            KanasReporter.reportOperationTask("AI_CHOIR_CANCEL")
            val extraValue = hashMapOf(
                "err_code" to "501",
                "err_msg" to "user cancel"
            )
            KanasReporter.reportCustomStatWithMap("AI_CHORUS_COMPOSING_FAIL", extraValue, false)
            onBackPressed()
        }
        progressText.typeface = FontManager.getOswaldMedium()
        // Only the panel's visibility depends on the build; status messages are appended to it in
        // every build.
        debugPanel.visibility = if (AppContextHolder.isDebuggable()) View.VISIBLE else View.GONE
    }

    override fun onBackPressed(): Boolean {
        // The toast is shown even when the fragment is not added and nothing gets closed.
        ToastUtil.showToast("已取消")
        if (isAdded) {
            closeFragment()
            return true
        }
        return super.onBackPressed()
    }
}
