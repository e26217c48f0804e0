/*
 * Shows the progress of a digital human composing job and closes itself when the job ends.
 * onViewCreated binds the close button and observes the view model's progress and state LiveData,
 * then asks the view model to compose. Progress updates the percent text and either animates the
 * bar or sets it at once. The SUCCESS, FAIL and CANCEL states each end in dismiss, which calls
 * onDismiss.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zalmevik.features.produce.workshop.module.digital_human.viewmodel.DigitalHumanComposingViewModel
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

/**
 * 数字人合成进度页
 */
class DigitalHumanComposingFragment : BaseFragment() {

    /**
     * Created on first access through ViewModelSupplier with no factory, so the default provider
     * is used and the view model is scoped to this fragment.
     */
    private val viewModel by lazy(ViewModelSupplier(null, this))

    /**
     * These views are looked up through requireView, so they may only be touched after
     * onCreateView has returned a view.
     */
    private val closeView by lazy { requireView().findViewById<ImageView>(R.id.close_iv) }
    private val progressBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_mock_bar) }
    private val progressText by lazy { requireView().findViewById<TextView>(R.id.text_composing_progress) }

    var brileDexData: BrileDexData? = null
    var onSuccess: ((String, String) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    private fun dismiss() {
        // The fragment-manager call runs only while the fragment is added and not detached, but
        // onDismiss fires in every case.
        if (isAdded && !isDetached) {
            parentFragmentManager.t().v(this).n()
        }
        onDismiss?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ws_fragment_digital_human_composing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
        // 从参数读取图片路径，并发起合成
        val imagePath = arguments?.getString(ARG_IMAGE_PATH) ?: return
        val editData = brileDexData ?: return
        viewModel.requestDigitalHuman(imagePath, editData)
    }

    /**
     * 绑定关闭按钮点击事件
     */
    private fun bindListeners() {
        closeView.setOnClickListener {
            // This only asks the view model to cancel; the page is dismissed by the CANCEL branch
            // of the state observer.
            viewModel.cancelDigitalHuman()
        }
    }

    private fun observeViewModel() {
        // 进度 mock 动画
        val progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 0).apply {
            interpolator = LinearInterpolator()
            duration = 970L * 1
        }

        viewModel.getProgressLiveData().observe(viewLifecycleOwner, FunctionObserver { progress ->
            if (progress != null) {
                // Integer division turns progress into a percent clamped to 0..100, e.g. 505
                // becomes 50%.
                progressText.text = "${(progress / 10).coerceIn(0, 100)}%"
                // Outside the middle band, the running animation is cancelled and the bar is set
                // at once to ten times the value, so the animator cannot overwrite it later.
                if (progress < 50 || progress > 950) {
                    progressAnimator.cancel()
                    progressBar.progress = (progress * 10).toInt()
                } else {
                    // Animates from wherever the bar is now, e.g. to 5000 for progress 500, so a
                    // restart mid-animation continues without a jump.
                    progressAnimator.setIntValues(progressBar.progress, progress.toInt() * 10)
                    progressAnimator.start()
                }
            }
        })

        viewModel.getComposingStateLiveData().observe(viewLifecycleOwner, FunctionObserver {
            if (it == null) {
                return@FunctionObserver
            }
            when (it) {
                DigitalHumanComposingViewModel.ComposingState.SUCCESS -> {
                    val videoPath = viewModel.composedPath
                    // A SUCCESS without a composed path is handled as a failure: a toast, then
                    // dismiss, and onSuccess is never called.
                    if (videoPath == null) {
                        ToastUtil.showToast("出错啦，再试试吧")
                        dismiss()
                        return@FunctionObserver
                    }

                    // Runs before dismiss, so onSuccess always comes before onDismiss.
                    onSuccess?.invoke(videoPath, viewModel.getVideoId())
                    dismiss()
                }

                DigitalHumanComposingViewModel.ComposingState.FAIL -> {
                    val error = viewModel.errorMsg
                    // A null or empty message skips the toast, but the page still dismisses.
                    if (!error.isNullOrEmpty()) {
                        ToastUtil.showToast(error)
                    }
                    dismiss()
                }

                DigitalHumanComposingViewModel.ComposingState.CANCEL -> {
                    // 取消时直接关闭弹窗。
                    dismiss()
                }

                else -> {
                }
            }
        })

    }

    companion object {
        const val ARG_IMAGE_PATH = "arg_image_path"

        /**
         * 创建数字人合成页实例。
         * @param imagePath 图片路径
         * @param onSuccess 合成成功回调
         * @param onDismiss 关闭回调
         */
        fun newInstance(
            imagePath: String,
            onSuccess: ((String, String) -> Unit),
            onDismiss: (() -> Unit)
        ): DigitalHumanComposingFragment {
            return DigitalHumanComposingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_PATH, imagePath)
                }
                // Callbacks live only on this instance, not in arguments; brileDexData must be set
                // separately before the view is created.
                this.onSuccess = onSuccess
                this.onDismiss = onDismiss
            }
        }
    }
}
