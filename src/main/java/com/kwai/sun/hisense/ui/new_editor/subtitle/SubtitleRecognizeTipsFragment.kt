/*
 * Shows a status panel while a video's audio is sent for subtitle recognition, and reports the
 * outcome to the editor's view model. startRecognize switches to the uploading state and creates a
 * SubtitleRecognizeHelper the first time, then reuses it on later retries; the helper answers
 * through the RecognizeListener callbacks. A finished result is posted to audioRecognitionData and
 * the panel closes itself three seconds later. An error or cancel posts an empty list instead, and
 * an error leaves cancel and retry buttons on screen. The show*State methods look views up through
 * requireView, so they may only run while the view exists.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle

import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalmevik.framework.common.tools.bugly.CustomException
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.new_editor.BaseEditorFragment
import com.kwai.sun.hisense.ui.new_editor.preview.ImportVideoEditorHelper
import com.kwai.sun.hisense.ui.upload.model.UploadSubtitleAudioResponse
import app.crash.CrashReporter
import display.ScreenUtils
import app.fragments.FragmentTransactions
import com.kwai.module.component.common.utils.ResourceUtils
import app.util8.ThreadUtils2

class SubtitleRecognizeTipsFragment(editorHelper: ImportVideoEditorHelper) :
    BaseEditorFragment(
        editorHelper
    ), SubtitleRecognizeHelper.RecognizeListener {

    /**
     * Pixel size of the failure icon, converted from 30dp in init and used as the drawable bounds
     * in showFailedState.
     */
    private val iconSize: Int

    /**
     * Built lazily by startRecognize and shared across retries; onDestroyView resets it and drops
     * it, so a recreated view gets a fresh helper.
     */
    private var recognizeHelper: SubtitleRecognizeHelper? = null

    /**
     * Each lookup runs on every access in the current view; it needs the view to exist, as
     * requireView() throws otherwise.
     */
    private val cancelBtn: TextView
        get() = requireView().findViewById<View>(R.id.cancel_btn)!! as TextView

    /**
     * Same per-access lookup as cancelBtn; the !! throws if the inflated layout has no view with
     * this id.
     */
    private val retryBtn: TextView
        get() = requireView().findViewById<View>(R.id.retry_btn)!! as TextView

    private val uploadingProgressView: KwaiLottieAnimationView
        get() = requireView().findViewById<View>(R.id.uploading_progress)!! as KwaiLottieAnimationView

    private val uploadingTips: TextView
        get() = requireView().findViewById<View>(R.id.uploading_tips)!! as TextView

    private val successTips: TextView
        get() = requireView().findViewById<View>(R.id.recgnotion_success_tips)!! as TextView

    init {
        iconSize = ScreenUtils.dpToPx(30f)
    }

    /**
     * Detaches by the class's simple name used as the tag, and does nothing when the fragment has
     * no activity.
     */
    private fun closeFragment() {
        activity?.supportFragmentManager?.let {
            FragmentTransactions.detachFragmentAnimated(it, this::class.java.simpleName, false)
        }
    }

    private fun showSuccessState() {
        successTips?.visibility = View.VISIBLE
        uploadingTips?.visibility = View.GONE
        cancelBtn?.visibility = View.GONE
        retryBtn?.visibility = View.GONE
        uploadingProgressView?.visibility = View.GONE
        com.kwai.sun.hisense.R()
        // Close the tips automatically after three seconds
        ThreadUtils2.postDelayed({ closeFragment() }, 3000L)
        KanasReporter.reportElementShow("PANEL_IDENTIFY_SUCCESS")
    }

    /**
     * Recognition starts before the buttons are wired; retry goes back through startRecognize,
     * which reuses the existing helper.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startRecognize()
        cancelBtn.setOnClickListener {
            closeFragment()
            KanasReporter.reportOperationTask("IDENTIFY_CANCEL")
        }
        retryBtn.setOnClickListener {
            startRecognize()
            KanasReporter.reportOperationTask("IDENTIFY_RETRY")
        }
    }

    /**
     * Posts an empty list so observers of audioRecognitionData receive an empty result before the
     * panel closes.
     */
    override fun onCancelled() {
        editorHelper.getViewModelOrNull()?.audioRecognitionData?.postValue(ArrayList())
        closeFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recgonition_tips_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper is reset before the reference is cleared, so it is not left running without a
        // listener view.
        recognizeHelper?.reset()
        recognizeHelper = null
    }

    /**
     * Every error posts an empty list and shows the failed state. Only errorCode 0 or 1 adds a key
     * to the analytics bundle, and the message stored may be null. For example, errorCode 2
     * reports PANEL_IDENTIFY_FAIL with an empty bundle.
     */
    override fun onError(e: Throwable?, errorCode: Int) {
        if (e is ApiError) {
            CrashReporter.report(CustomException("upload/subtitle/parse ${e.errorCode}", e))
        }
        editorHelper.getViewModelOrNull()?.audioRecognitionData?.postValue(ArrayList())
        showFailedState()
        val bundle = Bundle()
        when (errorCode) {
            0 -> {
                bundle.putString("ExtractAudioFailed", e?.message)
            }
            1 -> {
                bundle.putString("NetworkFailed", e?.message)
            }
        }
        KanasReporter.reportElementShowWithBundle("PANEL_IDENTIFY_FAIL", bundle)
    }

    override fun onFinished(result: MutableList<UploadSubtitleAudioResponse.AudioRecgonitionItemData>?) {
        // The result is posted as received, including null.
        editorHelper.getViewModelOrNull()?.audioRecognitionData?.postValue(result)
        showSuccessState()
    }

    /**
     * Progress values are ignored; the looping animation is the only progress shown.
     */
    override fun onProgress(progress: Double) {
    }

    /**
     * Only the start drawable is replaced; index 1, 2 and 3 of compoundDrawables keep the top,
     * right and bottom ones. setCompoundDrawables draws with the bounds already set, so setBounds
     * must come first or the icon has no size.
     */
    private fun showFailedState() {
        uploadingProgressView?.visibility = View.GONE
        successTips?.visibility = View.GONE
        uploadingTips?.run {
            val drawables = this.compoundDrawables
            val startDrawable = ResourceUtils.getDrawable(R.drawable.icon_disguis_failed)
            startDrawable.setBounds(0, 0, iconSize, iconSize)
            setCompoundDrawables(startDrawable, drawables[1], drawables[2], drawables[3])
            visibility = View.VISIBLE
            setText(ResourceUtils.getString(R.string.subtitle_recgonition_failed))
        }
        cancelBtn?.visibility = View.VISIBLE
        retryBtn?.visibility = View.VISIBLE
    }

    private fun showUploadingState() {
        // A repeat count of -1 makes the Lottie animation loop until it is hidden.
        uploadingProgressView.setRepeatCount(-1)
        uploadingProgressView.playAnimation()
        uploadingProgressView?.visibility = View.VISIBLE
        uploadingTips?.visibility = View.VISIBLE
        // Clears the failure icon that showFailedState may have set on an earlier attempt.
        uploadingTips?.setCompoundDrawables(null, null, null, null)
        uploadingTips?.text = ResourceUtils.getString(R.string.subtitle_uploading_recgonition)
        cancelBtn?.visibility = View.VISIBLE
        retryBtn?.visibility = View.GONE
        successTips?.visibility = View.GONE
    }

    /**
     * The uploading state is shown first, so a retry replaces the failed-state buttons before the
     * new attempt begins.
     */
    private fun startRecognize() {
        showUploadingState()
        if (recognizeHelper == null) {
            recognizeHelper = SubtitleRecognizeHelper(this, editorHelper)
        }
        recognizeHelper?.startRecognition()
    }
}
