/*
 * Runs a full-screen dialog that shows progress while a denoise pipeline builds an output file for
 * the host activity, and reports the outcome back to it. When the view is created, the fragment
 * wires its views and then observes a per-fragment composing view model, which it starts with
 * draft data and an output path taken from the activity-scoped view model. Four observers react to
 * status text, progress, the result path and a failure signal. Each outcome ends in a dismiss and
 * a progress code posted to the activity view model: 0 at start, 1 on a result, -1 on failure and
 * -2 on cancel.
 */
package com.zalmevik.features.produce.workshop.module.superdenoise.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.KanasReporter
import app.denoise.report.DenoiseReporter
import app.font2.FontManager
import app.briledex.SuperDenoiseViewModel
import app.util6.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.produce.workshop.module.superdenoise.viewmodel.SuperDenoiseComposingViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R

class SuperDenoiseFragment : BaseDialogFragment() {

    interface ResultCallback {
        fun onResult(result: String)
    }

    /**
     * Set only through show, so a fragment created any other way never reports its result path.
     */
    private var resultCallback: ResultCallback? = null

    /**
     * Each lookup calls requireView, so the first access must come after onCreateView has returned
     * a view; earlier access throws.
     */
    private val cancelView by lazy { findCancelView() }
    private val loadingAnimView by lazy { findLoadingAnimView() }
    private val progressView by lazy { findProgressView() }
    private val tipsView by lazy { findTipsView() }
    private val debugPanelView by lazy { findDebugPanelView() }

    /**
     * Shared with the host activity, unlike composingViewModel, which lives and dies with this
     * fragment.
     */
    private val activityViewModel by activityViewModels<SuperDenoiseViewModel>()
    private val composingViewModel by viewModels<SuperDenoiseComposingViewModel>()

    private fun findCancelView() = requireView().findViewById<TextView>(R.id.text_cancel)
    private fun findLoadingAnimView() = requireView().findViewById<KwaiImageView>(R.id.image_loading_anim)
    private fun findProgressView() = requireView().findViewById<TextView>(R.id.text_composing_progress)
    private fun findTipsView() = requireView().findViewById<TextView>(R.id.text_composing_tips)
    private fun findDebugPanelView() = requireView().findViewById<TextView>(R.id.text_debug_panel)

    @SuppressLint("CommitTransaction")
    private fun dismissSafely() {
        // Allowing state loss keeps a dismiss triggered from an observer from throwing if the
        // activity has already saved its state.
        dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        composingViewModel.statusText.observe(viewLifecycleOwner) {
            it?.let {
                // Appends each status line so the debug panel keeps a running log rather than only
                // the latest message.
                debugPanelView.append("\n$it")
            }
        }
        composingViewModel.progressLive.observe(viewLifecycleOwner) {
            it?.let {
                // Multiplies by 10, truncates, then scales: a progress of 456 becomes 4560, then
                // 45.6, shown as 45%.
                progressView.text = "${((it * 10).toInt() * 1.0 / 10000 * 100).toInt()}%"
            }
        }
        composingViewModel.pathLive.observe(viewLifecycleOwner) {
            it?.let {
                // The path is handed to the caller before the views are hidden and the dialog is
                // dismissed.
                resultCallback?.onResult(it)
                loadingAnimView.visibility = View.INVISIBLE
                progressView.visibility = View.INVISIBLE
                tipsView.visibility = View.INVISIBLE
                debugPanelView.visibility = View.INVISIBLE
                activityViewModel.postDenoiseProgress(1)
                DenoiseReporter.instance.reportProduceFailure(activityViewModel.getBrileDexData()?.musicId ?: "", 0, "", 0, "")
                dismissSafely()
                // Runs after the dismiss, using the draft's denoise level, or 0 when there is no
                // draft.
                activityViewModel.applySuperDenoise(activityViewModel.getBrileDexData()?.superDenoiseLevel ?: 0)
            }
        }
        composingViewModel.finishedLive.observe(viewLifecycleOwner) {
            // Any non-null value here counts as a failure, whatever it holds.
            it?.let {
                ToastUtil.showToast("出错啦，再试试吧")
                activityViewModel.postDenoiseProgress(-1)
                dismissSafely()
            }
        }

        activityViewModel.getBrileDexData()?.let { data ->
            composingViewModel.run {
                // The output path must be set before startPipeline, which receives the draft data.
                outputPath = activityViewModel.getSuperDenoisePath()
                startPipeline(data)
            }
        } ?: run {
            ToastUtil.showToast("草稿信息异常")
            dismissSafely()
        }
    }

    private fun setupViews() {
        cancelView.clickWithTrigger {
            onBackPressed()
        }
        progressView.typeface = FontManager.getOswaldMedium()
        debugPanelView.visibility = if (AppContextHolder.isDebuggable()) View.VISIBLE else View.GONE
    }

    override fun onBackPressed(): Boolean {
        // The toast, the cancel report and progress code -2 happen on every call, even when the
        // fragment is no longer added.
        ToastUtil.showToast("已取消")
        KanasReporter.reportCustomStatWithMap(
                "AI_SONG_COMPOSING_FAIL", hashMapOf(
                "err_code" to "501",
                "err_msg" to "user cancel"
            ), false)
        activityViewModel.postDenoiseProgress(-2)
        // Dismisses and consumes the press only while added; otherwise the base class decides the
        // return value.
        return takeIf { isAdded() }?.run {
            dismissSafely()
            true
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ws_fragment_super_denoise_composing, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Temp files are cleaned up only when draft data exists, which matches the only case where
        // the pipeline was started.
        activityViewModel.getBrileDexData()?.let {
            composingViewModel.cleanupTempFiles()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Fills the whole window and sets animation resource 0 on it.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the root a click listener so taps land on the dialog instead of passing through.
        view.setOnClickListener { v ->
            onRootClicked(v)
        }

        // Builds an android.resource URI from the drawable's package, type and entry names, so the
        // image view can load it through bindUrl like any URL.
        val uri = Uri.Builder().scheme("android.resource")
            .authority(resources.getResourcePackageName(R.drawable.ktv_ic_super_denoise_loading))
            .appendPath(resources.getResourceTypeName(R.drawable.ktv_ic_super_denoise_loading))
            .appendPath(resources.getResourceEntryName(R.drawable.ktv_ic_super_denoise_loading))
            .build()
        loadingAnimView.bindUrl(uri.toString())

        // Views are set up before observing, because observeViewModel may start the pipeline right
        // away.
        setupViews()
        observeViewModel()

        activityViewModel.postDenoiseProgress(0)
    }

    // Consumes clicks on the root so they do not reach views behind the dialog
    private fun onRootClicked(v: View) {
    }

    companion object {
        fun show(activity: FragmentActivity, resultCallback: ResultCallback): SuperDenoiseFragment {
            return SuperDenoiseFragment().apply {
                this.resultCallback = resultCallback
                // The callback is assigned before showing, so it is in place before any observer
                // can fire.
                this.showDialog(activity.supportFragmentManager, "SuperDenoiseFragment")
            }
        }
    }
}
