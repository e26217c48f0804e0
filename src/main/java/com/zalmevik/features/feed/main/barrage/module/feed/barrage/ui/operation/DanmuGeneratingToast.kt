/*
 * Shows a full-screen generation-progress overlay as a separate application window over the given
 * activity, added and removed through the WindowManager. show adds the window, starts rotating the
 * loading image and, if the activity is a LifecycleOwner, watches for its destruction; setProgress
 * updates the label only while showing. Every exit path (close button, activity destroy, hide,
 * dismissWithMessage, onLoadSuccess) goes through dismiss, which the showing flag guards so that
 * only the first call acts. The cancel callback runs only for the close button and activity
 * destruction, before dismiss clears it.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.preview.DanmuPreviewActivity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import app.logging2.Logger2
import danmu2.DanmuResultResponse

/**
 * 弹幕生成中Toast
 * 以窗口形式显示在当前页面之上，支持取消
 */
class DanmuGeneratingToast(
    private val activity: Activity,
    private val sourceItemId: String,
    private val danmuId: String
) {
    private val tag = "DanmuGeneratingToast"
    private val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val rootView: View = LayoutInflater.from(activity)
        .inflate(R.layout.feed_view_danmu_generating_toast, null)
    private val progressText: TextView = rootView.findViewById(R.id.feed_text_danmu_generating_progress)
    private val loadingImage: ImageView = rootView.findViewById(R.id.feed_image_danmu_generating_loading)
    private val closeImage: ImageView = rootView.findViewById(R.id.feed_image_danmu_generating_close)
    private var rotateAnimator: ObjectAnimator? = null
    private var showing = false
    private val lifecycleOwner: LifecycleOwner? = activity as? LifecycleOwner
    /**
     * Tracked separately so that register and unregister each act once per show and dismiss cycle.
     */
    private var observerRegistered = false
    private var onCancel: (() -> Unit)? = null
    /**
     * Cancel runs before dismiss because dismiss sets onCancel to null.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            onCancel?.invoke()
            dismiss()
        }
    }

    /**
     * MATCH_PARENT in both directions covers the whole activity, and FLAG_NOT_FOCUSABLE leaves key
     * input focus with the activity window underneath.
     */
    private val layoutParams = WindowManager.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.CENTER
    }

    /**
     * 显示Toast
     * @param onCancel 用户点击关闭或页面销毁时的回调
     */
    fun show(onCancel: () -> Unit) {
        // A second show while visible is ignored, so the first onCancel stays in place.
        if (showing) return
        this.onCancel = onCancel
        closeImage.setOnClickListener {
            this.onCancel?.invoke()
            dismiss()
        }
        try {
            windowManager.addView(rootView, layoutParams)
            // showing is set only after addView succeeds; if it throws, the error is logged and
            // neither the lifecycle observer nor the animation is started.
            showing = true
            registerLifecycle()
            startLoadingAnimation()
        } catch (e: Exception) {
            Logger2.ImLogger.e(tag, "show error: ${e.message}")
        }
    }

    private fun registerLifecycle() {
        if (observerRegistered) return
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        observerRegistered = true
    }

    private fun unregisterLifecycle() {
        if (!observerRegistered) return
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        observerRegistered = false
    }

    private fun startLoadingAnimation() {
        if (rotateAnimator == null) {
            // Rotating 0 to 360 degrees in 1000 ms, repeated forever with a linear interpolator,
            // gives a constant one turn per second.
            rotateAnimator = ObjectAnimator.ofFloat(loadingImage, View.ROTATION, 0f, 360f).apply {
                duration = 1000
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        rotateAnimator?.start()
    }

    /**
     * 更新进度百分比
     */
    fun setProgress(progress: Int) {
        if (!showing) return
        // For example, 45 is shown as the fixed label followed by 45%.
        progressText.text = "生成中 $progress%"
    }

    /**
     * 隐藏Toast
     */
    fun hide() {
        dismiss()
    }

    /**
     * 隐藏Toast并弹出提示
     */
    fun dismissWithMessage(message: String) {
        dismiss()
        ToastUtil.showToast(message)
    }

    /**
     * 加载成功，跳转到预览页
     */
    fun onLoadSuccess(videoUrl: String, coverUrl: String?, result: DanmuResultResponse) {
        // dismiss runs first so the overlay goes away even if the activity is finishing, in which
        // case no message or preview launch follows.
        dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        ToastUtil.showToast("加载成功")
        DanmuPreviewActivity.start(
            activity = activity,
            videoUrl = videoUrl,
            coverUrl = coverUrl,
            sourceItemId = sourceItemId,
            danmuId = danmuId,
            generationId = result.generationId,
            publishInfo = result.publish
        )
    }

    private fun stopLoadingAnimation() {
        rotateAnimator?.cancel()
        // Clearing the animator means the next show builds a fresh one, and the rotation goes back
        // to 0 degrees.
        rotateAnimator = null
        loadingImage.rotation = 0f
    }

    fun dismiss() {
        if (!showing) return
        try {
            stopLoadingAnimation()
            windowManager.removeView(rootView)
        } catch (e: Exception) {
            Logger2.ImLogger.e(tag, "dismiss error: ${e.message}")
        } finally {
            showing = false
            onCancel = null
            closeImage.setOnClickListener(null)
            unregisterLifecycle()
        }
    }
}
